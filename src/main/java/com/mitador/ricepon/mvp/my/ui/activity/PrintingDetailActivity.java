/*
 * Shows one stamp-collection card with its prizes. A header holds the card art, name, dates,
 * counts and a new/expiring tag, a six-column grid draws one cell per stamp slot, and a footer
 * list shows the prizes. initData wires the views before it asks the presenter for the first page,
 * and the contract callbacks setPrintingDetail and setPrintingPrize fill the card and the prize
 * list. pageIndex and isRefresh are shared by the pull handlers and setPrintingPrize to drive
 * paging. A successful prize exchange sets a result code and closes the screen.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.glide.GlideUtils;
import com.mitador.ricepon.di.component.DaggerPrintingDetailComponent;
import com.mitador.ricepon.di.module.PrintingDetailModule;
import com.mitador.ricepon.mvp.base.ui.widget.NoScrollListview;
import com.mitador.ricepon.mvp.my.contract.PrintingDetailContract;
import com.mitador.ricepon.mvp.my.model.bean.PrintingCount;
import com.mitador.ricepon.mvp.my.model.bean.PrintingDetail;
import com.mitador.ricepon.mvp.my.presenter.PrintingDetailPresenter;
import com.mitador.ricepon.mvp.my.ui.adapter.PrintingCountAdapter;
import com.mitador.ricepon.mvp.my.ui.adapter.PrintingPrizeAdapter;
import com.mitador.ricepon.mvp.my.ui.widget.TriangleLabelView;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.view.HeaderGridView;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnRefreshListener2 so that pull-down (restart) and pull-up (next page) on the grid
 * are handled separately.
 */
public class PrintingDetailActivity extends ISupportActivity<PrintingDetailPresenter>
        implements PrintingDetailContract.View, PullToRefreshBase.OnRefreshListener2<HeaderGridView> {

    //头部top背景
    ImageView iv_top_backgroud;
    //头部图标
    ImageView iv_brand_logo;
    //详细内容图
    ImageView iv_description;
    //item标题
    TextView tv_stamp_name;
    //item内容描述
    TextView tv_description_name;
    //结束时间
    TextView tv_end_time;
    //当前集章的数量
    TextView tv_current_count;
    //需要集章的数量
    TextView tv_need_count;
    //子item背景色
    RelativeLayout ll_content;
    //新品，即将过期标识
    TriangleLabelView tlv_type_tag;
    //gridview
    PullToRefreshGridView gridView;
    /**
     * Prize list that lives inside the grid's footer view rather than in the activity layout.
     */
    NoScrollListview lv_printing_prize;
    private AppComponent mAppComponent;
    TitleBar mTopBar;

    /**
     * Card id taken from the launching intent's "headId" extra, 0 when the extra is absent; it is
     * sent with every detail request.
     */
    private int headId;
    private View headerView;

    /**
     * One entry per stamp slot. The grid adapter holds this same list object, so it is cleared and
     * refilled in place instead of being replaced.
     */
    private ArrayList<PrintingCount> mPrintingDetailCountList;
    private PrintingCountAdapter mPrintingCountListAdapter;

    /**
     * Accumulated prize pages. The footer adapter shares this list, so pages are appended to it or
     * cleared in place.
     */
    private ArrayList<PrintingDetail.DataBean> mPrintingDataBeanList;
    private PrintingPrizeAdapter mPrintingPrizeListAdapter;
    /**
     * Next page to request. It starts at 1, advances after each delivered prize page and is reset
     * to 1 by a pull-down.
     */
    private int pageIndex = 1;
    /**
     * Set by a pull-down so the next prize page replaces the list instead of being appended; it is
     * cleared once that page arrives.
     */
    private boolean isRefresh = false;
    private boolean shrink = false;
    private View footView;

    @Override
    public void initTheme() {

    }

    @Override
    public int getThemeColor() {
        return themeColor;
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_printing_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        findViewById(R.id.left_back).setOnClickListener(this::onClick);
        headId = getIntent().getIntExtra("headId", 0);

        // Must run before initPrintingDetail, which calls gridView.setMode and whose results fill
        // the adapters created here; reversing the order leaves gridView null.
        initPrintingListView();
        // true shows the loading dialog for the first load, while pull refreshes pass false and
        // rely on the pull indicator instead.
        initPrintingDetail(true);
    }

    /**
     * 初始化PrintingDetail list view
     */
    private void initPrintingListView() {
        gridView = findViewById(R.id.gridView);
        //处理上拉下拉
        Util.initPullUpAndDownLabel(this, gridView);
        gridView.setOnRefreshListener(this);
        // Header and footer are inflated with no parent so they can be handed to the grid, and
        // their child views are looked up on them, not on the activity.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_printing_detail, null);
        footView = LayoutInflater.from(this).inflate(R.layout.footer_printing_detail, null);
        iv_top_backgroud = headerView.findViewById(R.id.iv_top_backgroud);
        iv_brand_logo = headerView.findViewById(R.id.iv_brand_logo);
        iv_description = headerView.findViewById(R.id.iv_description);
        tv_stamp_name = headerView.findViewById(R.id.tv_stamp_name);
        tv_description_name = headerView.findViewById(R.id.tv_description_name);
        tv_end_time = headerView.findViewById(R.id.tv_end_time);
        tv_current_count = headerView.findViewById(R.id.tv_current_count);
        tv_need_count = headerView.findViewById(R.id.tv_need_count);
        tlv_type_tag = headerView.findViewById(R.id.tlv_type_tag);
        ll_content = headerView.findViewById(R.id.ll_content);
        lv_printing_prize = footView.findViewById(R.id.lv_printing_prize);
        //设置adapter
        HeaderGridView headerGridView = gridView.getRefreshableView();
        // Six stamp slots per row, so a card with 12 slots fills two rows.
        headerGridView.setNumColumns(6);
        headerGridView.addHeaderView(headerView);
        headerGridView.addFooterView(footView);

        mPrintingDetailCountList = new ArrayList<PrintingCount>();
        mPrintingCountListAdapter = new PrintingCountAdapter(this, mPrintingDetailCountList);
        gridView.setAdapter(mPrintingCountListAdapter);

        mPrintingDataBeanList = new ArrayList<PrintingDetail.DataBean>();
        mPrintingPrizeListAdapter = new PrintingPrizeAdapter(this, mPrintingDataBeanList);
        lv_printing_prize.setAdapter(mPrintingPrizeListAdapter);

    }

    /**
     * Starts the detail screen with request code 1. printingConvertSuccess later returns
     * PRINTING_CONVERT_SUCCES to this caller through setResult.
     */
    public static final void startPrintingDetailActivity(PrintingActivity activity, int headId) {
        Intent intent = new Intent(activity, PrintingDetailActivity.class);
        intent.putExtra("headId", headId);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Asks for the card detail and one prize page using memberId, headId, the current pageIndex
     * and the configured page size. Both pull directions are re-enabled on every request. For
     * example, after the first page lands pageIndex is 2, so a pull-up asks for page 2.
     */
    public void initPrintingDetail(boolean isShowDialog) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("memberId", getMemberId());
        params.put("headId", headId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", DefaultConfig.PAGE_SIZE);
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        mPresenter.getPrintingPrize(isShowDialog, params);
    }

    @Override
    public void initTopBar() {
        mTopBar = findViewById(R.id.top_bar);
        mTopBar.setTitle(ArmsUtils.getString(this, R.string.printing_detail));
        mTopBar.setBackgroundColor(themeColor);
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        this.mAppComponent = appComponent;
        DaggerPrintingDetailComponent
                .builder()
                .appComponent(appComponent)
                .printingDetailModule(new PrintingDetailModule(this))
                .build()
                .inject(this);
    }


    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message rather than showing an empty toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showLoading() {
        CustomProgressDialog.createDialog(this)
                .setMessage(ArmsUtils.getString(this, R.string.now_loading))
                .show();
    }

    @Override

    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void paramsParseFailed() {
        // Ends any running pull so its indicator stops after a failed parse. pageIndex is left
        // unchanged, so a pull-up retries the same page.
        if (gridView.isRefreshing()) {
            gridView.onRefreshComplete();
        }
        ToastUtils.showShort(ArmsUtils.getString(this, R.string.response_error_data_parsing_error));
    }

    @Override
    public void setPrintingDetail(PrintingDetail.Data1Bean data) {
        //加载逻辑
        GlideUtils.displayRect(this, iv_top_backgroud, data.getTopUrl());
        GlideUtils.displaySquare(this, iv_brand_logo, data.getBrandLogoUrl());
        GlideUtils.displayRect(this, iv_description, data.getImgUrl());
        tv_stamp_name.setText(data.getStampName());
        tv_description_name.setText(data.getDescription());
        tv_end_time.setText(data.getEndTime());
        // The count is turned into text so that the CharSequence overload of setText is used, not
        // the one that takes a resource id.
        tv_current_count.setText(data.getStampCount() + "");
        tv_need_count.setText(data.getMaxCount() + "");
        // bottomColor must be a string Color.parseColor accepts, such as "#RRGGBB"; any other
        // value makes it throw IllegalArgumentException.
        ll_content.setBackgroundColor(Color.parseColor(data.getBottomColor()));
        //设置item右上角标记
        if (TextUtils.isEmpty(data.getStartTime()) && TextUtils.isEmpty(data.getEndTime())) {
            tlv_type_tag.setVisibility(View.INVISIBLE);
        } else {
            int startTime = Integer.parseInt(TimeUtil.getTimeToStamp(data.getStartTime(), TimeUtil.dateFormatYMD));
            int endTime = Integer.parseInt(TimeUtil.getTimeToStamp(data.getEndTime(), TimeUtil.dateFormatYMD));
            int currentData = Integer.parseInt(TimeUtil.getTimeToStamp(TimeUtil.StampToData(TimeUtil.dateFormatYMD, System.currentTimeMillis()), TimeUtil.dateFormatYMD));

            // 获取当前日期
            DateFormat dateFormat = new SimpleDateFormat(TimeUtil.dateFormatYMD);
            Date date = new Date();

            // 加三天
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            calendar.add(Calendar.DATE, 3);
            Date date1 = calendar.getTime();
            String dateStr1 = dateFormat.format(date1);
            // checkStartTimeL, today plus three days, is the value both tag tests below compare
            // against.
            long checkStartTimeL = TimeUtil.getTimeToStamp2(dateStr1, TimeUtil.dateFormatYMD);

            // 减三天
            calendar = new GregorianCalendar();
            calendar.setTime(date1);
            calendar.add(Calendar.DATE, -3);
            date1 = calendar.getTime();
            String dateStr2 = dateFormat.format(date1);
            long checkEndTimeL = TimeUtil.getTimeToStamp2(dateStr2, TimeUtil.dateFormatYMD);

            // New-debut is tested first, so it takes precedence if both conditions hold.
            if (!TextUtils.isEmpty(data.getStartTime()) && checkStartTimeL < startTime/*当前日期+3天<开始日期，表示为新品*/) {
                tlv_type_tag.setPrimaryText(R.string.printing_new_debut);
                tlv_type_tag.setTriangleBackgroundColorResource(com.jaydenxiao.common.R.color.yellow_900);
                tlv_type_tag.setPrimaryTextColorResource(com.jaydenxiao.common.R.color.theme_white_color);
                tlv_type_tag.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(data.getEndTime()) && checkStartTimeL > endTime/*当前日期+3天>结束日期，表示为即将过期*/) {
                tlv_type_tag.setPrimaryText(R.string.printing_will_expire);
                tlv_type_tag.setTriangleBackgroundColorResource(com.jaydenxiao.common.R.color.red);
                tlv_type_tag.setPrimaryTextColorResource(com.jaydenxiao.common.R.color.theme_white_color);
                tlv_type_tag.setVisibility(View.VISIBLE);
            } else {
                tlv_type_tag.setVisibility(View.INVISIBLE);
            }
        }


        // The prize adapter receives the current stamp count and the card detail before its list
        // is redrawn.
        mPrintingPrizeListAdapter.setCurrentPrintingCount(data.getStampCount());
        mPrintingPrizeListAdapter.setCurrentPrintingData(data);
        //处理gridview
        int maxCount = data.getMaxCount();
        int startCount = data.getStampCount();
        //设置数据源
        LogUtil.d("maxCount: " + maxCount);
        mPrintingDetailCountList.clear();
        // Adds one slot per maxCount, each carrying the collected count, the maximum and whether
        // more than 24 stamps are collected. For example, maxCount 10 and stampCount 4 give ten
        // entries of (4, 10, false, false). A maxCount of 0 or less leaves the grid empty.
        for (int i = 0; i < maxCount; i++) {
            mPrintingDetailCountList.add(new PrintingCount(startCount, maxCount, false, startCount > 24));
        }
        LogUtil.d("mPrintingDetailCountList: " + mPrintingDetailCountList.size());
        mPrintingCountListAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPrintingPrize(List<PrintingDetail.DataBean> dataBeanList) {
        // Advances the page before anything else, even when the page is empty, so the next pull-up
        // asks for the following page.
        pageIndex += 1;
        if (gridView.isRefreshing()) {
            gridView.onRefreshComplete();
        }
        // A pull-down result replaces the old prizes, and any other result is appended. For
        // example, page 1 after a refresh clears the list and then fills it, while page 2 adds to
        // it.
        if (isRefresh) {
            //刷新操作需要清空list
            if (mPrintingDataBeanList.size() > 0) {
                mPrintingDataBeanList.clear();
            }
        }
        isRefresh = false;
        int size = dataBeanList.size();
        for (int i = 0; i < size; i++) {
            PrintingDetail.DataBean dataBean = dataBeanList.get(i);
            mPrintingDataBeanList.add(dataBean);
        }
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        mPrintingPrizeListAdapter.notifyDataSetChanged();
    }

    @Override
    public void printingConvertSuccess() {
        // The result is set before finishing so that the caller receives it in onActivityResult.
        setResult(PrintingActivity.PRINTING_CONVERT_SUCCES);
        killMyself();
    }

    /**
     * Click entry registered on the back button in initData. It packs the view, its parameter
     * metadata and a PrintingDetailClickInvoker into a join point, and the invoker makes the final
     * call to the handler below.
     */
    @AopKeep
    public void onClick(View view) {
        // click goes through the ViewOnClickCut aspect before reaching the real handler
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(PrintingDetailActivity.class, this, "onClick",
                "onClick$$43f49dd9aec479e67a3f60a22c7143ff$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{view}, new PrintingDetailClickInvoker());
        joinPoint.joinPointExecute(null);
    }

    /**
     * Click handler reached through the invoker. Only the back button is handled, and it closes
     * the screen without setting a result.
     */
    @AopKeep
    public final void onClick$$43f49dd9aec479e67a3f60a22c7143ff$$AndroidAOP(View view) {
        if (view.getId() == R.id.left_back) {
                killMyself();
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
        String label = TimeUtils.getTime(System.currentTimeMillis());
        // Do work to refresh the list here.
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        // Restarting at page 1 with isRefresh set makes setPrintingPrize swap in the fresh first
        // page.
        pageIndex = 1;
        isRefresh = true;
        initPrintingDetail(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
        // Keeps pageIndex, which already points past the last delivered page, so this loads the
        // next page and appends it; it also clears any pending pull-down flag.
        isRefresh = false;
        initPrintingDetail(false);
    }

    /**
     * Stops the pull indicator only if a refresh is actually running.
     */
    public void onRefreshComplete() {
        if (gridView.isRefreshing()) {
            gridView.onRefreshComplete();
        }
    }

    /**
     * Sends an exchange request for one prize using the ids passed in. The headId parameter
     * shadows the field, so the caller's value is the one sent.
     */
    public void printingConvertPrize(int headId, int couponId, int prizeId, int stampCount, int brandId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", getMemberId());
        params.put("headId", headId);
        params.put("couponId", couponId);
        params.put("prizeId", prizeId);
        params.put("stampCount", stampCount);
        params.put("brandId", brandId);
        mPresenter.printingConvertPrize(params);
    }

    /**
     * Asks the prize adapter to cancel its exchange dialog.
     */
    public void cancelPrintingPrizeExchangeDialog() {
        mPrintingPrizeListAdapter.cancelPrintingPrizeExchangeDialog();
    }
}
