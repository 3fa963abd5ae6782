/*
 * Shows a paged, pull-to-refresh list of game prize records for the member from getMemberId,
 * filtered by brand and game IDs read as int extras. initData binds views, reads the extras,
 * builds the list shared with WinningRecordAdapter, and requests page 1. setWinningRecord then
 * appends rows, or replaces them on refresh, and advances pageIndex. The refresh and load-more
 * callbacks set pageIndex and isRefresh just before each request, and showLoading skips its dialog
 * while isRefresh is true. startWinningRecordActivity2 passes only a "headId" extra, so brandId
 * and gameId then default to 0.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerWinningRecordComponent;
import com.mitador.ricepon.di.module.WinningRecordModule;
import com.mitador.ricepon.mvp.game.contract.WinningRecordContract;
import com.mitador.ricepon.mvp.game.model.bean.WinningRecord;
import com.mitador.ricepon.mvp.game.presenter.WinningRecordPresenter;
import com.mitador.ricepon.mvp.game.ui.adapter.WinningRecordAdapter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 游戏中奖记录列表页
 */
public class WinningRecordActivity
        extends ISupportActivity<WinningRecordPresenter>
        implements WinningRecordContract.View, PullToRefreshBase.OnRefreshListener2<ListView>
{
    //标题栏
    TitleBar mTopBar;
    //列表View
    ListView list;

    //数据为空布局
    LinearLayout not_data_layout;
    /**
     * Message set inside not_data_layout when the accumulated list is empty after a load.
     */
    TextView tv_not_data_tip;

    //页码
    public int pageIndex = 1;
    //是否刷新
    public boolean isRefresh = false;

    /**
     * Filled by initIntent from the int extras, or 0 when the launching Intent did not carry them.
     */
    private int mBrandId;
    private int mGameId;
    private String mHeadId;

    // 游戏中奖列表
    private ArrayList<WinningRecord.DataBean> mWinningRecordList;
    //游戏中奖适配器
    private WinningRecordAdapter mWinningRecordAdapter;


    /**
     * 绑定View
     */
    private void bindView() {
        mTopBar = (TitleBar) findViewById(R.id.top_bar);
        list = (ListView) findViewById(R.id.list);
        not_data_layout = (LinearLayout) findViewById(R.id.not_data_layout);
        tv_not_data_tip = (TextView) findViewById(R.id.text_not_data);
        // The back button is routed through onClick, so the click passes the AOP join point before
        // the handler body runs.
        findViewById(R.id.left_back).setOnClickListener(this::onClick);
    }


    /**
     * 获取Intent数据
     */
    private void initIntent() {
        Intent intent = getIntent();
        // Both IDs default to 0 when absent, and the request then sends 0 as brandId and gameId.
        mBrandId = intent.getIntExtra("brandId", 0);
        mGameId = intent.getIntExtra("gameId", 0);
    }

    /**
     * 获取游戏中奖列表
     */
    private void initWinningRecordList(boolean isShowLoading) {
        // One request covers one page: pageIndex is 1-based and reset to 1 on refresh, and
        // pageSize comes from DefaultConfig.PAGE_SIZE.
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", getMemberId());
        params.put("brandId", mBrandId);
        params.put("gameId", mGameId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", DefaultConfig.PAGE_SIZE);
        // isShowLoading is true only for the first load from initData; every other caller passes
        // false.
        mPresenter.getWinningRecord(isShowLoading, params);
    }

    /**
     * 初始化获取游戏中奖列表
     */
    private void initWinningRecordListView() {
        // mWinningRecordList is handed to the adapter and later filled in place by
        // setWinningRecord, which then calls notifyDataSetChanged.
        mWinningRecordList = new ArrayList<WinningRecord.DataBean>();
        mWinningRecordAdapter = new WinningRecordAdapter(this, mWinningRecordList);
        list.setAdapter(mWinningRecordAdapter);
    }

    /**
     * 启动游戏中奖记录列表页
     *
     * @param activity 上下文
     * @param brandId 品牌ID
     * @param gameId 游戏ID
     */
    public static void startWinningRecordActivity(Context activity, int brandId, int gameId) {
        // The keys and int types must match what initIntent reads with getIntExtra.
        Intent intent = new Intent(activity, WinningRecordActivity.class);
        intent.putExtra("brandId", brandId);
        intent.putExtra("gameId", gameId);
        activity.startActivity(intent);
    }

    /**
     * 启动游戏中奖记录列表页
     *
     * @param activity 上下文
     */
    public static void startWinningRecordActivity2(Context activity, String headId) {
        // headId is sent as a String under "headId"; initIntent does not read this key.
        Intent intent = new Intent(activity, WinningRecordActivity.class);
        intent.putExtra("headId", headId);
        activity.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        // Dismisses the progress dialog that showLoading may have opened.
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views must be bound and the IDs read before the list view is set up and the first
        // request is built from mBrandId and mGameId.
        bindView();
        initIntent();
        //初始化游戏中奖列表
        initWinningRecordListView();
        //获取游戏中奖列表
        initWinningRecordList(true);
    }

    @Override
    public void initTopBar() {
        mTopBar.setTitle(getString(R.string.game_award_record));
        mTopBar.setBackgroundColor(themeColor);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must contain top_bar, list, not_data_layout, text_not_data and left_back,
        // because bindView looks each of them up.
        return R.layout.activity_scratch_winning_record;
    }

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Real click body. The join point in onClick names it by this exact string and
     * WinningRecordActivity$InvokeOnClick calls it, so a rename must change both.
     */
    @AopKeep
    public final void onClick$$33c2c2403c9d4efe2ddece9fe303d884$$AndroidAOP(View v) {
        // Only the back button is handled; clicks from any other view ID do nothing.
        if (v.getId() == R.id.left_back) {
                killMyself();
        }
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps pageIndex, which setWinningRecord already advanced. For example, after
        // page 1 arrives pageIndex is 2, so this requests page 2 and appends it.
        super.onLoadMore();
        isRefresh = false;
        initWinningRecordList(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stamps the pull-down header with the current time as its last-updated label before
        // reloading.
        String label = TimeUtils.getTime(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        // Restarts at page 1 and marks a refresh, so setWinningRecord clears old rows first and
        // showLoading opens no dialog over the pull header.
        pageIndex = 1;
        isRefresh = true;
        initWinningRecordList(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up behaves like load-more: it requests the page in pageIndex and appends the
        // result.
        isRefresh = false;
        initWinningRecordList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Same reset as a pull-down refresh, without the header label.
        pageIndex = 1;
        isRefresh = true;
        initWinningRecordList(false);
    }

    public void onRefreshComplete() {
        // Ends the refresh or load-more indicator through the base activity's onFinishRefresh.
        onFinishRefresh();
    }

    @Override
    public void paramsParseFailed() {
        // Stops the refresh indicator before showing the parse-error toast; the rows and pageIndex
        // stay unchanged, so a retry requests the same page.
        onFinishRefresh();
        ToastUtils.showShort(ArmsUtils.getString(this, R.string.response_error_data_parsing_error));
    }

    public void setRefreshing() {
        // Starts a full reload from page 1, the same as onRefresh.
        onRefresh();
    }

    @Override
    public void setWinningRecord(List<WinningRecord.DataBean> dataBeans) {
        // pageIndex advances on every delivery, even an empty one, so afterwards it names the next
        // page to request.
        pageIndex ++;
        onRefreshComplete();
        // Old rows are dropped only when this delivery answers a refresh; load-more keeps them.
        if (isRefresh && mWinningRecordList.size() > 0) {
            mWinningRecordList.clear();
        }
        // The refresh flag is cleared right after use, so the next showLoading opens the dialog
        // unless another refresh sets the flag first.
        isRefresh = false;
        // dataBeans must be non-null; an empty page adds nothing.
        for (int i = 0;i < dataBeans.size(); i++) {
            mWinningRecordList.add(dataBeans.get(i));
        }

        // The empty-state layout depends on the whole accumulated list, so an empty later page
        // leaves the existing rows visible.
        if (mWinningRecordList.size() > 0) {
            not_data_layout.setVisibility(View.GONE);
        } else {
            not_data_layout.setVisibility(View.VISIBLE);
            tv_not_data_tip.setText(getString(com.jaydenxiao.common.R.string.content_hint_empty_data));
        }
        mWinningRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component for this screen with this activity as the view given to
        // WinningRecordModule; inject supplies the presenter that initWinningRecordList calls.
        DaggerWinningRecordComponent
                .builder()
                .appComponent(appComponent)
                .winningRecordModule(new WinningRecordModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // The dialog is skipped while isRefresh is true, which covers pull-down refresh and
        // onRefresh until setWinningRecord clears the flag.
        if (!isRefresh) {
            CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void initTheme() {

    }

    //点击事件经由 AOP 切面 ViewOnClickCut 分发
    @AopKeep
    public void onClick(View v) {
        // Packs the click into an AndroidAOP join point that names both this method and the real
        // body. The matching aspect is ViewOnClickCut, and WinningRecordActivity$InvokeOnClick
        // reaches the body when the join point proceeds.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(WinningRecordActivity.class, this, "onClick",
                "onClick$$33c2c2403c9d4efe2ddece9fe303d884$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        // Argument classes, names and values must stay in step with the real body's single View
        // parameter.
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new WinningRecordActivity$InvokeOnClick());
        point.joinPointExecute(null);
    }
}
