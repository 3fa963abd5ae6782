/*
 * Shows a paged, pull-to-refresh list of scratch cards for one brand, whose ID arrives as the
 * "brandId" string extra. initData binds views, builds an empty list shared with
 * ScratchListAdapter, and asks the presenter for page 1. setScratchList then appends rows, or
 * replaces them on refresh, and advances pageIndex. pageIndex and isRefresh are shared state: the
 * refresh and load-more callbacks set them just before each request, and showLoading reads
 * isRefresh. Back-button clicks pass through an AndroidAOP join point before they reach the real
 * handler.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerScratchListComponent;
import com.mitador.ricepon.di.module.ScratchListModule;
import com.mitador.ricepon.mvp.game.contract.ScratchListContract;
import com.mitador.ricepon.mvp.game.model.bean.Scratch;
import com.mitador.ricepon.mvp.game.presenter.ScratchListPresenter;
import com.mitador.ricepon.mvp.home.ui.adapter.ScratchListAdapter;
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
 * 刮刮乐列表页
 */
public class ScratchListActivity
        extends ISupportActivity<ScratchListPresenter>
        implements
        ScratchListContract.View,
        PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener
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

    //品牌ID
    private String mBrandId;

    //刮刮乐列表
    private ArrayList<Scratch.DataBean> mScrathList;
    //刮刮乐列表适配器
    private ScratchListAdapter mScratchListAdapter;


    /**
     * 绑定View
     */
    private void bindView() {
        mTopBar = (TitleBar) findViewById(R.id.top_bar);
        list = (ListView) findViewById(R.id.list);
        not_data_layout = (LinearLayout) findViewById(R.id.not_data_layout);
        tv_not_data_tip = (TextView) findViewById(R.id.text_not_data);
        // The back button is routed through onClick, so the click passes the AOP join point rather
        // than calling the handler body directly.
        findViewById(R.id.left_back).setOnClickListener(this::onClick);
    }


    /**
     * 获取刮刮乐列表
     */
    private void initScratchList(boolean isShowLoading) {
        // One request covers one page: pageIndex is 1-based and reset to 1 on refresh, and
        // pageSize comes from DefaultConfig.PAGE_SIZE. brandId is null if the starting Intent had
        // no such extra.
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", mBrandId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", DefaultConfig.PAGE_SIZE);
        // isShowLoading is true only for the first load from initData; refresh, pull-up and
        // load-more all pass false.
        mPresenter.getScratchList(isShowLoading, params);
    }

    /**
     * 初始化刮刮乐列表
     */
    private void initScratchListView() {
        // mScrathList is handed to the adapter and later filled in place by setScratchList, which
        // then calls notifyDataSetChanged; onItemClick indexes this same list by position.
        list.setOnItemClickListener(this);
        mScrathList = new ArrayList<Scratch.DataBean>();
        mScratchListAdapter = new ScratchListAdapter(this, mScrathList);
        list.setAdapter(mScratchListAdapter);
    }

    /**
     * 启动刮刮乐列表页
     *
     * @param brandId 品牌ID
     */
    public static void startScratchListActivity(Context activity, String brandId) {
        // The brand ID travels as a String under the key "brandId", which initData reads back with
        // getStringExtra; both sides must use the same key and type.
        Intent intent = new Intent(activity, ScratchListActivity.class);
        intent.putExtra("brandId", brandId);
        activity.startActivity(intent);
    }

    @Override
    public void hideLoading() {
        // Dismisses the progress dialog that showLoading may have opened.
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views must be bound before initScratchListView touches list; mBrandId must be read
        // before initScratchList builds the first request.
        bindView();
        //获取数据
        mBrandId = getIntent().getStringExtra("brandId");
        //初始化View
        not_data_layout = (LinearLayout) findViewById(R.id.not_data_layout);
        tv_not_data_tip = (TextView) findViewById(R.id.text_not_data);
        //初始化刮刮乐列表
        initScratchListView();
        //获取刮刮乐列表
        initScratchList(true);
    }

    @Override
    public void initTopBar() {
        mTopBar.setTitle(getString(R.string.scratch_list));
        mTopBar.setBackgroundColor(themeColor);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // This layout must contain top_bar, list, not_data_layout, text_not_data and left_back,
        // because bindView looks each of them up.
        return R.layout.activity_scratch_list;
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
     * ScratchListActivity$InvokeOnClick calls it, so a rename must change both.
     */
    @AopKeep
    public final void onClick$$ddbf37de0f4cec85154bfaa28812fdea$$AndroidAOP(View v) {
        // Only the back button is handled; clicks from any other view ID do nothing.
        if (v.getId() == R.id.left_back) {
                killMyself();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into mScrathList, the list the adapter was built
        // on, and the chosen bean is passed to the detail screen.
        ScratchDetailActivity.startScratchDetailActivity(this, mScrathList.get(position));
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps pageIndex, which setScratchList already advanced past the last page
        // received. For example, after page 1 arrives pageIndex is 2, so this requests page 2 and
        // appends it because isRefresh is false.
        super.onLoadMore();
        isRefresh = false;
        initScratchList(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stamps the pull-down header with the current time as its last-updated label before
        // reloading.
        String label = TimeUtils.getTime(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        // Restarts at page 1 and marks a refresh, so setScratchList clears old rows before adding
        // new ones and showLoading opens no dialog over the pull header.
        pageIndex = 1;
        isRefresh = true;
        initScratchList(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up behaves like load-more: it requests the page in pageIndex and appends the
        // result.
        isRefresh = false;
        initScratchList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Same reset as a pull-down refresh, without the header label.
        pageIndex = 1;
        isRefresh = true;
        initScratchList(false);
    }

    public void onRefreshComplete() {
        // Ends the refresh or load-more indicator through the base activity's onFinishRefresh.
        onFinishRefresh();
    }

    @Override
    public void paramsParseFailed() {
        // Stops the refresh indicator before showing the parse-error toast; the rows and pageIndex
        // stay unchanged, so a retry requests the same page.
        onRefreshComplete();
        ToastUtils.showShort(ArmsUtils.getString(this, R.string.response_error_data_parsing_error));
    }

    public void setRefreshing() {
        // Starts a full reload from page 1, the same as a pull-down refresh.
        onRefresh();
    }

    @Override
    public void setScratchList(List<Scratch.DataBean> dataBeans) {
        // pageIndex advances on every delivery, even an empty one, so afterwards it names the next
        // page to request; a refresh later sets it back to 1.
        pageIndex++;
        onFinishRefresh();
        // Old rows are dropped only on a refresh; load-more keeps them. isRefresh is left as the
        // triggering callback set it.
        if (isRefresh && mScrathList.size() > 0) {
            mScrathList.clear();
        }
        // dataBeans must be non-null; an empty page adds nothing.
        for (int i = 0; i < dataBeans.size(); i++) {
            mScrathList.add(dataBeans.get(i));
        }

        // The empty-state layout depends on the whole accumulated list, so an empty later page
        // leaves the existing rows visible.
        if (mScrathList.size() > 0) {
            not_data_layout.setVisibility(View.GONE);
        } else {
            not_data_layout.setVisibility(View.VISIBLE);
            tv_not_data_tip.setText(getString(com.jaydenxiao.common.R.string.content_hint_empty_data));
        }
        mScratchListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component for this screen with this activity as the view given to
        // ScratchListModule; inject supplies the presenter that initScratchList calls.
        DaggerScratchListComponent
                .builder()
                .appComponent(appComponent)
                .scratchListModule(new ScratchListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // The dialog is skipped while isRefresh is true, which covers pull-down refresh and
        // onRefresh; the first load and load-more show it.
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
        // body. The matching aspect is ViewOnClickCut, and ScratchListActivity$InvokeOnClick
        // reaches the body when the join point proceeds.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ScratchListActivity.class, this, "onClick",
                "onClick$$ddbf37de0f4cec85154bfaa28812fdea$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        // Argument classes, names and values must stay in step with the real body's single View
        // parameter.
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new ScratchListActivity$InvokeOnClick());
        point.joinPointExecute(null);
    }
}
