/*
 * Shows the member's paged stamp-card list and handles back navigation, refresh and paging.
 * initData wires the views, builds the adapter over mPrintingList and requests the first page. The
 * presenter answers through setPrintingList, which appends items, or replaces them after a
 * refresh, and then advances pageIndex. pageIndex and isRefresh are shared state: each refresh
 * path resets pageIndex to 1 and sets isRefresh so the next result clears the list, while
 * load-more paths clear isRefresh so the result appends. Back-button and title-bar clicks pass
 * through an AOP join point matched to ViewOnClickCut before the real handler closes the activity.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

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
import com.mitador.ricepon.di.component.DaggerPrintingComponent;
import com.mitador.ricepon.di.module.PrintingModule;
import com.mitador.ricepon.mvp.my.contract.PrintingContract;
import com.mitador.ricepon.mvp.my.model.bean.Printing;
import com.mitador.ricepon.mvp.my.presenter.PrintingPresenter;
import com.mitador.ricepon.mvp.my.ui.adapter.PrintingCardAdapter;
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
 * 印花卡
 */
public class PrintingActivity extends ISupportActivity<PrintingPresenter> implements PrintingContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {
    TitleBar mTopBar;
    ListView list;
    /**
     * Next page to request. It starts at 1 and goes up by one each time setPrintingList receives a
     * page.
     */
    public int pageIndex = 1;
    LinearLayout not_data_layout;
    /**
     * When true, the next delivered page replaces the list instead of being appended, and
     * showLoading shows no dialog.
     */
    public boolean isRefresh = false;
    /**
     * Holds every loaded card in display order. It is changed in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<Printing.DataBean> mPrintingList;
    private PrintingCardAdapter mPrintingListAdapter;
    TextView tv_not_data_tip;
    private AppComponent mAppComponent;

    @Override
    public void initTheme() {
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_printing;
    }


    /**
     * 通常在此方法中进行控件的初始化,事件监听....
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The back button is routed through onClick, so each click passes the ViewOnClickCut
        // aspect before killMyself can run.
        findViewById(R.id.left_back).setOnClickListener(this::onClick);
        not_data_layout = findViewById(R.id.not_data_layout);
        tv_not_data_tip = findViewById(R.id.text_not_data);//无数据提示
        // The list and adapter must exist before the first request, because setPrintingList writes
        // into mPrintingList and notifies the adapter.
        initPrintingCardListView();
        initPrintingCardList(true);
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.setTitleBarListener(this::titleBarClick);
    }

    @Override
    public void initTopBar() {
        mTopBar.setTitle(ArmsUtils.getString(this, R.string.printing_list));
        mTopBar.setBackgroundColor(themeColor);

    }

    /**
     * 初始化印花卡列表控件
     */
    private void initPrintingCardListView() {
        mPrintingList = new ArrayList<>();
        mPrintingListAdapter = new PrintingCardAdapter(this, mPrintingList);
        list = findViewById(R.id.list);
        list.setAdapter(mPrintingListAdapter);
    }

    /**
     * 获取印花卡列表并展示
     */
    public void initPrintingCardList(boolean showDialog) {
        // Asks for page pageIndex, with DefaultConfig.PAGE_SIZE items, for the current member.
        // pageIndex is advanced only when setPrintingList receives the reply.
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", getMemberId());
        map.put("pageIndex", pageIndex);
        map.put("pageSize", DefaultConfig.PAGE_SIZE);
        mPresenter.getPrintingList(showDialog, map);
    }

    /**
     * 重置标志
     */
    private void resetFlag() {
        // Returns to first-page, append mode.
        pageIndex = 1;
        isRefresh = false;
    }

    /**
     * 返回上级界面
     */
    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A PRINTING_CONVERT_SUCCES (200) result for request code 1 reloads from page 1 and
        // replaces the current items.
        if (requestCode == 1 && resultCode == PRINTING_CONVERT_SUCCES) {
            pageIndex = 1;
            isRefresh = true;
            initPrintingCardList(true);
        }
    }

    public static final int PRINTING_CONVERT_SUCCES = 200;

    /**
     * 点击事件经 ViewOnClickCut 切面处理后再执行
     */
    @AopKeep
    public void onClick(View view) {
        // Builds a join point that names both the public method and its real body, lists
        // ViewOnClickCut as the matching aspect, and describes one View argument and a void
        // return. It then runs the join point, and the invoker object is what finally calls
        // onClick$$addb36f0e6575c4a861546c6cabb7930$$AndroidAOP.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(PrintingActivity.class, this, "onClick",
                "onClick$$addb36f0e6575c4a861546c6cabb7930$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new PrintingActivity$Invokef5c4a844af2a9d93dd41f7b7e87a898f());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$addb36f0e6575c4a861546c6cabb7930$$AndroidAOP(View view) {
        // Only the back button's id closes the screen. Clicks on other views do nothing.
        if (view.getId() == R.id.left_back) {
            this.killMyself();
        }
    }

    /**
     * 标题栏点击事件经 ViewOnClickCut 切面处理后再执行
     */
    @AopKeep
    private void titleBarClick(View view) {
        // Follows the same join-point pattern as onClick, but its invoker calls
        // titleBarClick$$addb36f0e6575c4a861546c6cabb7930$$AndroidAOP.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(PrintingActivity.class, this, "lambda$initData$0",
                "lambda$initData$0$$addb36f0e6575c4a861546c6cabb7930$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new PrintingActivity$Invokeb3b5cbbb5215badafd3cef1c25f3280b());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void titleBarClick$$addb36f0e6575c4a861546c6cabb7930$$AndroidAOP(View view) {
        if (view.getId() == R.id.left_back) {
            killMyself();
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Clears isRefresh so the reply is appended. pageIndex already points at the next page.
        isRefresh = false;
        initPrintingCardList(false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        //刷新
        // 下拉加载
        String label = TimeUtils.getTime(System.currentTimeMillis());
        // 设置更新时间
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);

        // Example: after pages 1 and 2 load, pageIndex is 3. A pull-down resets it to 1, the reply
        // clears the list and shows page 1, and pageIndex ends at 2.
        pageIndex = 1;
        isRefresh = true;
        initPrintingCardList(false);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        //加载更多
        isRefresh = false;
        initPrintingCardList(false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Same reset as a pull-down, but without updating the last-updated label.
        pageIndex = 1;
        isRefresh = true;
        initPrintingCardList(false);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module bound to this view.
        // inject fills mPresenter, which initPrintingCardList and stampStick depend on.
        mAppComponent = appComponent;
        DaggerPrintingComponent
                .builder()
                .appComponent(appComponent)
                .printingModule(new PrintingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // The dialog is skipped while isRefresh is true.
        if (!isRefresh) {
            CustomProgressDialog
                    .createDialog(this)
                    .setMessage(ArmsUtils.getString(this, R.string.now_loading))
                    .show();
        }
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // A null message throws here and never reaches the toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void paramsParseFailed() {
        // Ends the refresh state before reporting the parse error.
        onFinishRefresh();
        ToastUtils.showShort(ArmsUtils.getString(this, R.string.response_error_data_parsing_error));
    }

    @Override
    public void setPrintingList(List<Printing.DataBean> DataList) {
        // Advanced before the list changes, so even an empty page moves pageIndex forward.
        pageIndex++;
        if (isRefresh) {
            // On a refresh the old items are dropped so the new first page replaces them.
            // isRefresh itself is not cleared here.
            if (mPrintingList.size() > 0) {
                mPrintingList.clear();
            }
        }
        for (int i = 0; i < DataList.size(); i++) {
            mPrintingList.add(DataList.get(i));
        }
        // The empty tip is based on the whole list, so an empty later page still leaves earlier
        // items showing.
        if (mPrintingList.size() > 0) {
            not_data_layout.setVisibility(View.GONE);
        } else {
            not_data_layout.setVisibility(View.VISIBLE);
            tv_not_data_tip.setText(getString(com.jaydenxiao.common.R.string.content_hint_empty_data));
        }
        mPrintingListAdapter.notifyDataSetChanged();
    }

    public void onRefreshComplete() {
        onFinishRefresh();
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    public void disSlide() {
        mPrintingListAdapter.disSlide();
    }

    /**
     * Public entry point for a full reload from page 1 through onRefresh.
     */
    public void setRefreshing() {
        onRefresh();
    }

    public void stampStick(int scid) {
        // Sends the member id and the card id scid to the presenter. Unlike list requests, it
        // carries no paging values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", getMemberId());
        map.put("scid", scid);
        mPresenter.stampStick(map);
    }

}
