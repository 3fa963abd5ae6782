/*
 * Lists the coupons a member can receive, page by page, and lets them share the list's link.
 * initData binds views, attaches an adapter to an empty list and asks the presenter for page 1.
 * The presenter answers through returnCouponCenterList, which stores the share link, appends the
 * items (or replaces them after a refresh) and advances pageIndex. Pull-down, onRefresh, a login
 * result and a received coupon reset pageIndex to 1 and set isRefresh, so the next reply replaces
 * the list, while pull-up keeps appending. Header clicks and the share dialog go through
 * AndroidAopJoinPoint wrappers that reach the $$AndroidAOP body methods through InvokeMethod
 * objects.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerCouponCenterComponent;
import com.mitador.ricepon.di.module.CouponCenterModule;
import com.mitador.ricepon.mvp.login.ui.activity.FacebookShareActivity;
import com.mitador.ricepon.mvp.login.ui.widget.dialog.ShareListDialog;
import com.mitador.ricepon.mvp.my.contract.CouponCenterContract;
import com.mitador.ricepon.mvp.my.model.bean.ReceiveCouponList;
import com.mitador.ricepon.mvp.my.presenter.CouponCenterPresenter;
import com.mitador.ricepon.mvp.my.ui.adapter.CouponCenterAdapter;
import com.mitador.ricepon.util.ShareHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.util.AppUtils;
import com.joe.ricepon.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 优惠券中心
 */
public class CouponCenterActivity extends ISupportActivity<CouponCenterPresenter> implements CouponCenterContract.View, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Header, list and empty-state views, all filled by bindView; each stays null until initData
     * has called it.
     */
    LinearLayout title_bar_layout;
    LinearLayout title_left;
    LinearLayout title_right;
    TextView title_txt;
    TextView button_right;
    TextView button_left;
    TextView icon_left;
    ListView list;
    LinearLayout not_data_layout;
    TextView tv_not_data_tip;

    /**
     * Backing list shared with the adapter: returnCouponCenterList changes it in place and then
     * notifies, so it must not be swapped for a new list after initCouponCenterListView.
     */
    private List<ReceiveCouponList.DataBean> mCouponCenterList;
    private CouponCenterAdapter adapter;
    /**
     * Share link from the latest list reply; null until the first reply arrives, and while it is
     * empty the share icon and the WeChat and WhatsApp shares return early.
     */
    private String shareUrl;
    /**
     * Next page to request; reset to 1 on refresh and incremented after every reply, e.g. after
     * pages 1 and 2 have arrived it is 3, which the next pull-up sends.
     */
    public int pageIndex = 1;
    /**
     * When true, the next reply clears the list before adding its items; set by pull-down and
     * onRefresh, cleared by pull-up and onFinishRefresh.
     */
    public boolean isRefresh = false;

    /**
     * Looks up the views and routes the left bar, right bar and share-icon clicks to onClick, the
     * join-point wrapper, rather than to the body method directly.
     */
    private void bindView() {
        title_bar_layout = findViewById(R.id.title_bar_layout);
        title_left = findViewById(R.id.top_left_linear);
        title_right = findViewById(R.id.top_right_linear);
        title_txt = findViewById(R.id.tvTitle);
        button_left = findViewById(R.id.title_left);
        button_right = findViewById(R.id.title_right);
        icon_left = findViewById(R.id.icon_left);
        list = findViewById(R.id.list);
        not_data_layout = findViewById(R.id.not_data_layout);
        tv_not_data_tip = findViewById(R.id.text_not_data);

        title_left.setOnClickListener(this::onClick);
        title_right.setOnClickListener(this::onClick);
        icon_left.setOnClickListener(this::onClick);
    }

    /**
     * Creates the empty backing list and binds the adapter to it; it uses list, so bindView must
     * run first.
     */
    private void initCouponCenterListView() {
        mCouponCenterList = new ArrayList<>();
        adapter = new CouponCenterAdapter(this, mCouponCenterList);
        list.setAdapter(adapter);
    }

    /**
     * Event-bus handler for the member-card join event; the boolean payload is ignored, and the
     * adapter's current coupon type id is sent through updateReceiveCoupon.
     */
    @Subscriber(tag = "join_member_card_event")
    private void onJoinMemberCardEvent(boolean isjump) {
        updateReceiveCoupon(adapter.getCurrentCouponTypeId());
    }

    /**
     * Builds the share choices in display order: Facebook first only when its app package is
     * installed, then WeChat and WhatsApp. The dialog's index maps to a type through this list,
     * e.g. without Facebook index 0 is WeChat and 1 is WhatsApp.
     */
    @AopKeep
    public final void showShareDialog$$70504d336e4b8662ade622d8ddd42487$$AndroidAOP() {
        List<Integer> list = new ArrayList<>(3);
        if (AppUtils.isPackageInstalled(this, "com.facebook.katana")) {
            list.add(ShareListDialog.getFacebook());
        }
        list.add(ShareListDialog.getWechat());
        list.add(ShareListDialog.getWhatsApp());

        new ShareListDialog(this, list, index -> {
            int itemType = list.get(index);

            if (ShareListDialog.getFacebook() == itemType) {
                shareFacebook();
            } else if (ShareListDialog.getWechat() == itemType) {
                shareWechat();
            } else if (ShareListDialog.getWhatsApp() == itemType) {
                shareWhatsApp();
            }
            return null;
        }).show();
    }

    /**
     * Entry point that callers use: it packs the no-argument call into a join point with no cut
     * class names, empty argument types and names, a void return, and the InvokeMethod object that
     * reaches the body method.
     */
    @ClickLimit(limit = 400L)
    @AopKeep
    private void showShareDialog() {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(CouponCenterActivity.class, this, "showShareDialog",
                "showShareDialog$$70504d336e4b8662ade622d8ddd42487$$AndroidAOP");
        point.setCutMatchClassNames(new String[0]);
        point.setArgClasses(new Class[0]);
        point.setParamNames(new String[0]);
        point.setReturnClass(void.class);
        point.setArgs(null, new CouponCenterActivity$Invokedb94dbf9f42d291329b786fd36a8aa1f());
        point.joinPointExecute(null);
    }

    /**
     * facebook分享
     */
    private void shareFacebook() {
        FacebookShareActivity.toShare(this, shareUrl);
    }

    /**
     * 微信分享
     */

    private void shareWechat() {
        // Nothing to share without a link; the title is the coupon-center string and the app logo
        // is decoded as the thumbnail.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        String title = ArmsUtils.getString(this, R.string.coupon_center);
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        ShareHelper.INSTANCE.shareToWeChat(this, shareUrl, title, bmp, "");
    }

    /**
     * whatsapp分享
     */
    private void shareWhatsApp() {
        // Same empty-link guard as the WeChat share; WhatsApp gets the title and the link, with
        // empty strings in the two middle arguments.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        String title = ArmsUtils.getString(this, R.string.coupon_center);
        ShareHelper.INSTANCE.shareToWhatsApp(this, title, "", "", shareUrl);
    }

    @Override
    public void hideLoading() {
        // Dismisses the progress dialog that showLoading created, through the same
        // CustomProgressDialog helper.
        CustomProgressDialog.cancelDialog();
    }

    /**
     * 获取优惠券中心列表
     */
    public void initCouponCenterList(boolean isRefresh) {
        // Request for the current page: memberId is the inherited field, which is updated after
        // login. pageIndex is whatever the last reply or refresh left, and the flag goes to the
        // presenter as is, without touching the isRefresh field.
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", DefaultConfig.PAGE_SIZE);
        mPresenter.findReceiveCouponList(isRefresh, params);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Order matters: views must be bound before the adapter is attached to list, and the
        // adapter must exist before the first request so the reply has a list to fill. isRefresh
        // is still false here, so page 1 is appended to the empty list.
        bindView();
        initCouponCenterListView();
        initCouponCenterList(true);
    }

    @Override
    public void initTheme() {
        // Paints the title bar with the inherited themeColor; it uses title_bar_layout, which
        // bindView fills.
        title_bar_layout.setBackgroundColor(themeColor);
    }

    @Override
    public void initTopBar() {
        // The left icon becomes the share button and the right button the entry to the member's
        // coupons (see onClick).
        title_txt.setText(ArmsUtils.getString(this, R.string.coupon_center));
        icon_left.setBackgroundResource(R.drawable.icon_share);
        button_right.setBackgroundResource(R.drawable.coupon_jump);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_coupon_center;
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. A login result reloads memberId from preferences (0 when
        // absent) and refreshes from page 1, so the list is requested for the logged-in member.
        switch (requestCode) {
            case 0:
                if (resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
                    memberId = (int) SPUtils.get(this, "memberId", 0);
                    setRefreshing();
                }
                break;
        }
    }

    @AopKeep
    public final void onClick$$95e60fc559466140b8133c5e68b49724$$AndroidAOP(View v) {
        // Dispatches by view id: the left bar closes the screen, the right bar opens
        // MyCouponWebActivity, and the share icon opens the share dialog only once a share link
        // has arrived.
        int id = v.getId();
        if (id == R.id.top_left_linear) {
            killMyself();
        } else if (id == R.id.top_right_linear) {
            MyCouponWebActivity.enterActivity(this);
        } else if (id == R.id.icon_left) {
            if (TextUtils.isEmpty(shareUrl)) {
                return;
            }
            showShareDialog();
        }
    }

    /**
     * Click entry registered in bindView: builds a join point naming ViewOnClickCut as the
     * matching cut, with one View argument named v, and passes the InvokeMethod object that
     * reaches the body method.
     */
    @AopKeep
    public void onClick(View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(CouponCenterActivity.class, this, "onClick",
                "onClick$$95e60fc559466140b8133c5e68b49724$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new CouponCenterActivity$Invoke4f2dcdf2d288e8c38dc939aaa4dd6ebe());
        point.joinPointExecute(null);
    }

    @Override
    public void onFinishRefresh() {
        super.onFinishRefresh();
        isRefresh = false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Stamps the pull header with the current time, then restarts from page 1 with isRefresh
        // set so the reply replaces the list.
        String label = TimeUtils.getTime(System.currentTimeMillis());
        refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
        pageIndex = 1;
        isRefresh = true;
        initCouponCenterList(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads the next page: pageIndex already points past the last reply, and isRefresh false
        // makes that reply append.
        isRefresh = false;
        initCouponCenterList(false);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        pageIndex = 1;
        isRefresh = true;
        initCouponCenterList(false);
    }

    @Override
    public void returnCouponCenterList(ReceiveCouponList receiveCouponList) {

        // Takes the page's items and the share link from the reply; the link is overwritten on
        // every reply, including pull-up pages.
        List<ReceiveCouponList.DataBean> list = receiveCouponList.getData();
        shareUrl = receiveCouponList.getShareUrl();

        // Advanced before merging and for every reply, empty ones included, e.g. a refresh sends 1
        // and leaves 2 for the next pull-up.
        pageIndex++;
        // Replace mode: the earlier rows are dropped so page 1 does not land after stale items.
        if (isRefresh) {
            if (mCouponCenterList.size() > 0) {
                mCouponCenterList.clear();
            }
        }
        for (int i = 0; i < list.size(); i++) {
            ReceiveCouponList.DataBean couponCenter = list.get(i);
            mCouponCenterList.add(couponCenter);
        }
        // Empty state is judged on the merged list, so an empty later page keeps the earlier rows
        // and the placeholder stays hidden.
        if (mCouponCenterList.size() > 0) {
            not_data_layout.setVisibility(View.GONE);
        } else {
            not_data_layout.setVisibility(View.VISIBLE);
            tv_not_data_tip.setText(getString(com.jaydenxiao.common.R.string.content_hint_empty_data));
        }
        // The adapter holds mCouponCenterList itself, so notifying is enough and no new list is
        // passed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Named aliases for onFinishRefresh and onRefresh; onActivityResult and successfullyReceived
     * reach the reload through setRefreshing.
     */
    public void setRefreshComplete() {
        onFinishRefresh();
    }

    public void setRefreshing() {
        onRefresh();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity given to the module as the view, then
        // injects the presenter into this activity.
        DaggerCouponCenterComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .couponCenterModule(new CouponCenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void showLoading() {
        // Shows a loading dialog tied to this activity; hideLoading cancels it through the same
        // helper.
        CustomProgressDialog.createDialog(this)
                .setMessage(ArmsUtils.getString(this, R.string.now_loading))
                .show();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Rejects a null message before showing it as a short toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    @Override
    public void successfullyReceived() {
        // After a coupon is received, reloads from page 1 so the list is fetched again from the
        // start.
        setRefreshing();
    }

    /**
     * Asks the presenter to receive coupons of the given type for the current memberId.
     */
    public void updateReceiveCoupon(int couponTypeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("couponTypeId", couponTypeId);
        mPresenter.updateReceiveCoupon(params);
    }
}
