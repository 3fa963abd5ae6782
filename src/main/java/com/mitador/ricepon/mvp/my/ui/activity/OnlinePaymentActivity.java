/*
 * Runs the order payment page. It reads the order from the launching Intent, binds the views, and
 * hands pay-type list setup, status checks and payment calls to the injected presenter, which
 * reports back through the View callbacks. Payments that leave the app are started with
 * startActivityForResult, and onActivityResult and onResume then ask for the payment result. Two
 * flags, OrderIsCancel and OrderPayComplete, are set by those callbacks. paymentCompletedOrFailed
 * and killMyself read the flags to decide where the user goes next and what result is returned.
 * The presenter injected by setupActivityComponent must exist before initData, because initIntent
 * and initData call it.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.constant.PayChannelKt;
import com.mitador.ricepon.app.constant.PayConstant;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerOnlinePaymentComponent;
import com.mitador.ricepon.di.module.OnlinePaymentModule;
import com.mitador.ricepon.mvp.my.contract.OnlinePaymentContract;
import com.mitador.ricepon.mvp.my.model.bean.HsbcPayBean;
import com.mitador.ricepon.mvp.my.model.bean.PayQrcode;
import com.mitador.ricepon.mvp.my.model.bean.PayTypeInfo;
import com.mitador.ricepon.mvp.my.presenter.OnlinePaymentPresenter;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.mvp.my.ui.widget.dialog.PayLoadingDialog;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jaydenxiao.common.commonwidget.TitleBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.webview.WebViewActivity;
import com.joe.ricepon.util.DialogUtils;

import java.text.SimpleDateFormat;

import org.simple.eventbus.EventBus;

/**
 * 在線支付頁面 (支付主页面)
 */
public class OnlinePaymentActivity extends ISupportActivity<OnlinePaymentPresenter> implements OnlinePaymentContract.View {

    /**
     * Bound to the main looper so the delayed WeChat status query runs on the UI thread; onDestroy
     * removes its pending callback.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily in onResume and kept in a field so onDestroy removes the same instance that
     * was posted.
     */
    private Runnable mRunnable;

    TitleBar mTopBar;

    /**
     * Request code for the HSBC intent; its result triggers queryHsbcPay only in the old payment
     * flow.
     */
    private static final int HSBC_REQUESTCODE = 1001;

    /**
     * Set by countdownTimeEnd, by a status of 6 in getPayTypeDataSuccess and by
     * getTNGPaymentStatusSuccess; the fromType 2 branch of paymentCompletedOrFailed reads it.
     */
    private boolean OrderIsCancel = false;  //訂單是否取消
    /**
     * True after queryPayStatusSuccess or getTNGPaymentStatusSuccess, reset to false when a QR
     * link arrives; killMyself returns it as "isSuccess" and fromType 6 uses it to pick the detail
     * page.
     */
    private boolean OrderPayComplete = false;   //訂單支付完成

    public boolean isOrderIsCancel() {
        return OrderIsCancel;
    }

    public void setOrderIsCancel(boolean orderIsCancel) {
        OrderIsCancel = orderIsCancel;
    }

    public boolean isOrderPayComplete() {
        return OrderPayComplete;
    }

    public void setOrderPayComplete(boolean orderPayComplete) {
        OrderPayComplete = orderPayComplete;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this activity passed to OnlinePaymentModule, which
        // fills mPresenter.
        DaggerOnlinePaymentComponent
                .builder()
                .appComponent(appComponent)
                .onlinePaymentModule(new OnlinePaymentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Only the layout id is returned here; the views are looked up later in bindView.
        return R.layout.activity_new_order_pay;
    }

    /**
     * 剩余时长
     */
    TextView tv_remaintime;
    /**
     * 在線支付
     */
    LinearLayout ll_pay;

    ListView list_pay_type;

    /**
     * 付款服务商确认框架
     */
    FrameLayout fl_server_comfirm;
    /**
     * 付款服务商确认点击
     */
    ImageView iv_icon;
    /**
     * 付款服务商确认状态
     */
    ImageView iv_check;
    /**
     * 付款服务商确认名称
     */
    TextView tv_pay_name;
    /**
     * 付款服务商确认描述
     */
    TextView tv_pay_desc;

    TextView tv_line_short;

    /**
     * 确认支付
     */
    RoundButton btn_pay;

    TextView tv_name;
    TextView tv_total;
    TextView tv_details;

    /**
     * 选择支付方式列表底部更多按钮
     */
    private LinearLayout ll_more;
    /**
     * 选择支付方式列表底部更多按钮其中的上下箭头线
     */
    private LinearLayout in_more_line;

    /**
     * 选择支付方式列表底部更多按钮上/下箭头图标
     */
    private ImageView mIvMoreArrow;
    /**
     * 选择支付方式列表底部更多按钮文本
     */
    private TextView mTvSeeMorePayMent;

    /**
     * Built lazily by showPayLoading and set back to null on hide or by the dialog callback, so
     * the next show builds a new dialog with the current pay type id.
     */
    private PayLoadingDialog payLoadingDialog;

    /**
     * Null until setAdapter runs initPayFootView; showMoreView and hideMoreView do nothing while
     * it is null.
     */
    private View footView;

    /**
     * 此頁面提供外員界面回調
     */
    private final int requestPayCode = 100;

    /**
     * 判斷是否從外部加載支付頁面
     * fromType 0 外卖确定订单
     * 1 订单列表
     * 2 订单详情
     * 3 订单列表进入扫一扫
     * 4 订单详情调用扫一扫
     */
    private int fromType;

    //order list 去支付传进来的订单id
    private int orderId;

    /**
     * Filled first from the Intent, then replaced by getPayTypeDataSuccess; the header text is
     * written from the Intent values in initPageData.
     */
    private double total;
    private String restaurantName;

    private int updatePage;

    /**
     * Comes from the server in getPayTypeDataSuccess; a value of 2 picks the takeaway label in
     * initPageData.
     */
    private int orderType;  //2=外卖

    /**
     * A value of 7 makes initIntent read orderNo and start the presenter's confirm timer, and lets
     * setServerComfirmVisibility change the confirm frame.
     */
    private int menu_type = 0;
    private String orderNo;//orderNo 存在表示需要服务商确认

    /**
     * Set by doWXPaySuccess and read once by onResume, which clears it after scheduling the
     * delayed status query.
     */
    private boolean isWechatPay = false;

    /**
     * Static accessors that let the anonymous dialog callbacks read orderId and clear
     * payLoadingDialog.
     */
    public static int readOrderId(OnlinePaymentActivity source) {
        return source.orderId;
    }

    public static void setPayLoadingDialog(OnlinePaymentActivity source, PayLoadingDialog payLoadingDialog) {
        source.payLoadingDialog = payLoadingDialog;
    }

    /**
     * The ll_more, in_more_line, arrow and text views looked up here are replaced with the
     * footer's own views in initPayFootView. All three click listeners go through onClick.
     */
    private void bindView() {
        mTopBar = findViewById(R.id.top_bar);
        tv_name = findViewById(R.id.tv_name);
        tv_details = findViewById(R.id.tv_details);
        tv_total = findViewById(R.id.tv_total);
        tv_remaintime = findViewById(R.id.tv_remaintime);
        list_pay_type = findViewById(R.id.list_pay_type);
        ll_pay = findViewById(R.id.ll_pay);
        fl_server_comfirm = findViewById(R.id.fl_server_comfirm);
        iv_icon = findViewById(R.id.iv_icon);
        iv_check = findViewById(R.id.iv_check);
        tv_pay_name = findViewById(R.id.tv_pay_name);
        tv_pay_desc = findViewById(R.id.tv_pay_desc);
        tv_line_short = findViewById(R.id.tv_line_short);
        btn_pay = findViewById(R.id.btn_pay);
        ll_more = findViewById(R.id.ll_more);
        in_more_line = findViewById(R.id.in_more_line);
        mTvSeeMorePayMent = findViewById(R.id.tv_see_more_payment);
        mIvMoreArrow = findViewById(R.id.iv_more_arrow);
        list_pay_type = findViewById(R.id.list_pay_type);

        findViewById(R.id.left_back).setOnClickListener(this::onClick);
        btn_pay.setOnClickListener(this::onClick);
        tv_details.setOnClickListener(this::onClick);

    }

    @Override
    public void initTheme() {
        mTopBar.setBackgroundColor(themeColor);
        btn_pay.setSolidColors(themeColor);
    }


    /**
     * Shows the total as the currency string followed by the double, so 45.5 prints as its prefix
     * plus "45.5". The name becomes restaurant plus a takeaway or plain order suffix, or is hidden
     * when empty. The presenter then fills the list.
     */
    public void initPageData() {
        tv_details.setVisibility(View.GONE);
        tv_total.setText(getString(R.string.mone) + total);
        if (!TextUtil.isEmptyOrNullOrUndefined(restaurantName)) {
            if (orderType == 2) {
                tv_name.setText("" + restaurantName + getString(R.string.takeaway_order));
            } else {
                tv_name.setText("" + restaurantName + getString(R.string.order));
            }
            LoganManager.wb_order(TAG, tv_name.getText().toString());
        } else {
            tv_name.setVisibility(View.GONE);
        }

        mPresenter.initPayListData();
    }

    /**
     * Order matters: views must be bound before the Intent is read, and orderNo must be set before
     * setAdapter runs, because initPayFootView reads it.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        bindView();
        tv_total.setTextColor(themeColor);

        initIntent();

        mPresenter.initPayTypeAdapter();

        initPageData();

        // Asks for the order's pay data; the reply arrives in getPayTypeDataSuccess.
        mPresenter.getPayTypeData(orderId);

    }

    /**
     * A missing orderId defaults to 0, which sortingPay, onResume and the details click treat as
     * no order. The total defaults to 0.0.
     */
    private void initIntent() {
        Intent intent = getIntent();
        updatePage = intent.getIntExtra("updatePage", 1);
        orderId = intent.getIntExtra("orderId", 0);
        restaurantName = intent.getStringExtra("resName");
        total = intent.getDoubleExtra("total", 0);
        fromType = intent.getIntExtra("fromType", 0);
        menu_type = intent.getIntExtra("menu_type", 0);
        if (menu_type == 7) {
            //服务商自行确认
            orderNo = intent.getStringExtra("orderNo");
            // Only server-confirm orders (menu_type 7) carry orderNo and start the confirm timer.
            mPresenter.initServerComfirmTimer();
        }

        LoganManager.wb_order(TAG, "在線支付頁面,fromType 0 外卖确定订单\n1 订单列表\n2 订单详情\n3 订单列表进入扫一扫\n4 订单详情调用扫一扫\nfromType:" + fromType);

    }

    /**
     * Adds the "more payment methods" footer to the list and points the more-views fields at the
     * footer's views. Both branches leave the confirm frame hidden; only
     * setServerComfirmVisibility shows it, and only for menu_type 7.
     */
    private void initPayFootView() {
        footView = LayoutInflater.from(this).inflate(R.layout.item_pay_type_list_foot, null);
        ll_more = footView.findViewById(R.id.ll_more);
        mTvSeeMorePayMent = footView.findViewById(R.id.tv_see_more_payment);
        mIvMoreArrow = footView.findViewById(R.id.iv_more_arrow);
        in_more_line = footView.findViewById(R.id.in_more_line);
        list_pay_type.addFooterView(footView);

        if (!TextUtils.isEmpty(orderNo)) {
            iv_icon.setImageResource(R.drawable.pay_server_comfirm_icon);
            tv_pay_name.setText(getString(R.string.server_comfirm));
            tv_line_short.setVisibility(View.GONE);
            fl_server_comfirm.setVisibility(View.GONE);
        } else {
            fl_server_comfirm.setVisibility(View.GONE);
        }


    }


    @Override
    public void initTopBar() {
        mTopBar.setTitle(R.string.pay_the_order);

    }

    /**
     * The loading dialog is created and dismissed through static calls on CustomProgressDialog, so
     * hideLoading needs no reference to it.
     */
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
    public void showMessage(@NonNull String message) {
        // checkNotNull throws on a null message instead of showing an empty toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        // Dismisses both dialogs and drops any pending WeChat status query, so no presenter call
        // runs after the page is destroyed.
        hidePayLoading();

        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        hideLoading();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void setAdapter(BaseAdapter payTypeListAdapter) {
        // The footer is added before the adapter is attached.
        initPayFootView();
        list_pay_type.setAdapter(payTypeListAdapter);

    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list_pay_type.setOnItemClickListener(listener);
    }

    /**
     * Unchecks the server-confirm option and restores the online-payment title;
     * updateServerComfirm does the reverse.
     */
    @Override
    public void updateCurrentSelectPayType() {
        iv_check.setImageResource(R.drawable.check_off_s);
        tv_total.setVisibility(View.VISIBLE);
        setTitle(getString(R.string.online_payment));
    }


    @Override
    public void updateServerComfirm() {
        iv_check.setImageResource(R.drawable.check_on_s);
        setTitle(getString(R.string.server_comfirm));
    }

    /**
     * The dialog is built only once per show cycle. Its special mode is on for Yedpay ids and for
     * pay type ids 1019 and 19. Choosing return leaves through onBackPressed, choosing cancel asks
     * the presenter to cancel, and both clear the field. Refresh re-checks the status with false
     * as its last argument.
     */
    @Override
    public void showPayLoading(int payTypeId) {
        LoganManager.wb_pay(TAG, "顯示支付中彈窗");
        if (payLoadingDialog == null) {
            boolean special = PayChannelKt.isYedpay(payTypeId) || 1019 == payTypeId || 19 == payTypeId;
            payLoadingDialog = new PayLoadingDialog(this, special, new PayLoadingDialog.Callback() {
                @Override
                public void isReturn(boolean isReturn) {
                    if (isReturn) {
                        LoganManager.wb_pay(TAG, "點擊返回->退出頁面");
                        onBackPressed();
                    } else {
                        LoganManager.wb_pay(TAG, "點擊取消支付->調用取消支付");
                        mPresenter.newCancelPay(orderId);
                    }
                    setPayLoadingDialog(OnlinePaymentActivity.this, null);
                }

                @Override
                public void refresh() {
                    mPresenter.newCheckOrderPayStatus(orderId, payTypeId, false);
                }
            });
        }
        // Showing a dialog for an activity that is finishing can fail, so it returns before show.
        if (isFinishing()) {
            return;
        }
        if (!payLoadingDialog.isShowing()) {
            payLoadingDialog.show();
        }
    }

    @Override
    public void hidePayLoading() {
        LoganManager.wb_pay(TAG, "隱藏支付中彈窗");
        // The field is cleared only when the dialog was showing; a built but hidden dialog is kept
        // for reuse.
        if (payLoadingDialog == null || !payLoadingDialog.isShowing()) {
            return;
        }
        payLoadingDialog.dismiss();
        payLoadingDialog = null;
    }

    @Override
    public void killMyself() {
        // Always reports RESULT_OK; the caller tells success from failure by the "isSuccess"
        // extra.
        setResult(RESULT_OK, new Intent().putExtra("orderId", orderId).putExtra("isSuccess", OrderPayComplete));
        finish();
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public void showPayFailDialog() {
        LoganManager.wb_pay(TAG, "顯示支付失敗彈窗");
        // The retry button background uses the theme color with rounded corners from the dp_8
        // dimension.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);

        gradientDrawable.setCornerRadius(getResources().getDimensionPixelOffset(com.jaydenxiao.common.R.dimen.dp_8));

        DialogUtils dialogUtils = new DialogUtils(this, R.layout.dialog_pay_fail) {
            @Override
            public void initLayout(DialogUtils.ViewHepler helper, DialogUtils instance) {
                View tv_pay_again = helper.getView(R.id.tv_pay_again);
                tv_pay_again.setBackground(gradientDrawable);
                helper.setViewClick(R.id.tv_pay_again, view -> {
                    // The new flow re-checks the payment status with true as its last argument,
                    // while the old flow restarts a PayMe payment. Both use the currently selected
                    // pay type.
                    if (OnlinePaymentActivity.this.mPresenter.openNewRestaurantPayment) {
                        LoganManager.wb_pay(OnlinePaymentActivity.this.TAG, "點擊重新支付->新支付流程,重新走支付流程,先校驗支付狀態");
                        OnlinePaymentActivity.this.mPresenter.newCheckOrderPayStatus(readOrderId(OnlinePaymentActivity.this), OnlinePaymentActivity.this.mPresenter.getCurrentSelectPayType().getId(), true);
                    } else {
                        LoganManager.wb_pay(OnlinePaymentActivity.this.TAG, "點擊重新支付->舊支付流程->PayMe支付");
                        OnlinePaymentActivity.this.mPresenter.payMePay(readOrderId(OnlinePaymentActivity.this), OnlinePaymentActivity.this.mPresenter.getCurrentSelectPayType().getId());
                    }
                });

                helper.getView(R.id.welcome_dialog_line).setBackgroundColor(OnlinePaymentActivity.this.themeColor);
                // Closing only dismisses the dialog and leaves the page open.
                helper.setViewClick(R.id.iv_dialog_close, view -> {
                    instance.dismiss();
                });
            }
        };
        dialogUtils.show();
    }

    @Override
    public void onBackPressed() {
        paymentCompletedOrFailed();
        killMyself();
    }

    //按來源頁面處理返回
    private void paymentCompletedOrFailed() {
        LogUtil.d("paymentCompletedOrFailed: " + fromType);


        // Uses -1 as a "no result" marker. Only fromType 2 with the order cancelled or paid
        // changes it, which sets RESULT_OK. fromType 0 opens the order detail page, 5 posts two
        // refresh events, 6 opens the ticket or the old order detail depending on
        // OrderPayComplete, and 1 does nothing.
        int intent_backpressed_code_int = -1;
        switch (fromType) {
            case 0: //外卖确定订单

                OrderDetailWebActivity.enterActivity(OnlinePaymentActivity.this, String.valueOf(orderId));

                break;
            case 5: //固定碼 即時支付
                LoganManager.w_code(TAG, "固定碼-即時支付-在線支付 返回/支付成功/支付失敗-直接關閉頁面, 刷新固定碼-h5我的訂單");
                EventBus.getDefault().post(true, "clear_food_event");
                EventBus.getDefault().post(true, "update_order_list_event");

                break;
            case 6: //著數專區-套票購買
                if (OrderPayComplete) {
                    LoganManager.w_code(TAG, "著數專區-套票購買-支付成功-跳轉套票訂單詳情");
                    SaleOrderDetailWebActivity.enterActivity(OnlinePaymentActivity.this, String.valueOf(orderId));

                } else {
                    LoganManager.w_code(TAG, "著數專區-套票購買-支付失敗/未支付-跳轉舊訂單詳情");
                    OrderDetailWebActivity.enterActivity(OnlinePaymentActivity.this, String.valueOf(orderId));
                }

                break;
            case 1: //订单列表
                break;
            case 2: //订单详情
                if (OrderIsCancel == true || OrderPayComplete == true) {
                    intent_backpressed_code_int = 1;
                }
                break;
            default:
                break;
        }
        if (intent_backpressed_code_int != -1) {
            setResult(RESULT_OK);
        }
    }


    /**
     * The argument is formatted as epoch milliseconds in mm:ss, so 125000 shows as "02:05" when
     * the default time zone offset is a whole number of hours.
     */
    public void countdownTimeStart(long minute) {
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        String time = formatter.format(minute);
        tv_remaintime.setText(time);
    }


    /**
     * When time runs out, the pay area is hidden and the order is marked cancelled, so fromType 2
     * callers get a result on exit.
     */
    public void countdownTimeEnd() {
        tv_remaintime.setText(ArmsUtils.getString(this, R.string.orderDetailsState5));
        ll_pay.setVisibility(View.GONE);
        OrderIsCancel = true;
    }

    @Override
    public void getPayTypeDataSuccess(PayTypeInfo.DataBean resule) {
        // These values replace the Intent values, but the header is not redrawn here.
        orderType = resule.getOrderType();
        restaurantName = resule.getRestaurantName();
        total = resule.getAmount();

        //Status=6时，订单已取消
        if (resule.getStatus() == 6) {
            tv_remaintime.setText(getString(R.string.orderDetailsState5));
            OrderIsCancel = true;
            ll_pay.setVisibility(View.GONE);
        }

        // In the new flow, an order that is already paid is detected as soon as the page data
        // arrives.
        if (mPresenter.openNewRestaurantPayment) {
            mPresenter.newCheckOrderPayStatus(orderId, orderType, false);
        }


    }

    @Override
    public void getPayQrcodeSuccess(PayQrcode.DataBean resule) {
        // A fresh payment link means the order is not yet paid.
        OrderPayComplete = false;
        doOnlinePayment(resule.getLinks());
    }

    @Override
    public void serverComfirmStatusSuccess() {
        // Once the server confirms, the page opens the order page and closes itself with the
        // current flags.
        OrderWebActivity.enterActivity(this);
        killMyself();
    }

    //在線付款跳轉不同第三方
    private void doOnlinePayment(String url) {
        // TNG opens an external view with requestPayCode, whose result calls sortingPay(1). Alipay
        // opens WebViewActivity with fromType 10 and request code 2, whose result opens the order
        // page and closes. Other pay types open nothing. A missing handler app is caught and
        // ignored.
        try {
            if (mPresenter.getCurrentSelectPayType().getId() == PayConstant.PAYMENT_METHOD_TNGPAY) {
                //TNGPAY
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://web.tng.asia:8100/omi.html?qrCode=" + url + "&merchantCallback=rp://m.shop.example/tngpay")), requestPayCode);
            } else if (mPresenter.getCurrentSelectPayType().getId() == PayConstant.PAYMENT_METHOD_ALIPAY_HK || mPresenter.getCurrentSelectPayType().getId() == PayConstant.PAYMENT_METHOD_ALIPAY) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("fromType", 10);
                intent.putExtra("url", url);
                startActivityForResult(intent, 2);
            }
        } catch (ActivityNotFoundException e) {
            e.getMessage();
        }
    }

    @Override
    public void getTNGPaymentStatusSuccess() {
        // Both flags are set, so a fromType 2 caller gets RESULT_OK from paymentCompletedOrFailed.
        OrderIsCancel = true;
        OrderPayComplete = true;
        paymentCompletedOrFailed();
        killMyself();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on requestCode only; resultCode and data are not read, so a cancelled external
        // payment is still queried or closed the same way.
        if (requestCode == requestPayCode) {
            //支付完成需要調取支付結果查詢
            sortingPay(1);
        } else if (requestCode == 2) {
            //支仆页面关闭 销毁上级ui，返回订单列表
            OrderWebActivity.enterActivity(this);
            killMyself();

        } else if (requestCode == HSBC_REQUESTCODE) {
            // Only the old flow queries HSBC here; in the new flow onResume's status check handles
            // the return.
            if (!mPresenter.openNewRestaurantPayment) {
                mPresenter.queryHsbcPay(orderId);
            }
        }

    }


    /**
     * 显示更多支付方式视图
     */
    public void showMoreView() {
        // Does nothing until the footer is attached.
        if (footView != null && list_pay_type.getFooterViewsCount() != 0) {
            ll_more.setVisibility(View.VISIBLE);
            in_more_line.setVisibility(View.VISIBLE);
            mTvSeeMorePayMent.setText(ArmsUtils.getString(this, R.string.more_payment_methods));
            mIvMoreArrow.setRotation(0);
        }
    }

    /**
     * 隐藏更多支付方式视图
     */
    public void hideMoreView() {
        if (footView != null && list_pay_type.getFooterViewsCount() != 0) {
            // Only the text and the 180-degree arrow change; ll_more stays visible so the user can
            // expand the list again.
            mTvSeeMorePayMent.setText(ArmsUtils.getString(this, R.string.collapse_more_payment_methods));
            mIvMoreArrow.setRotation(180);
        }
    }

    /**
     * 根据条件设置隐藏/显示更多支付方式视图
     */
    public void setMoreView(boolean visible) {
        // The flag picks the text and arrow state through showMoreView or hideMoreView.
        if (visible) {
            showMoreView();
        } else {
            hideMoreView();
        }
    }

    public void setMoreClickListener(View.OnClickListener onClickListener) {
        ll_more.setOnClickListener(onClickListener);
    }

    public void setServerComfirmClickListener(View.OnClickListener onClickListener) {
        fl_server_comfirm.setOnClickListener(onClickListener);
    }

    public void setServerComfirmVisibility(int visibility) {
        // For other menu types the confirm frame stays hidden, whatever value is passed.
        if (menu_type == 7) {
            fl_server_comfirm.setVisibility(visibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The new flow always re-checks the status on return when an order and pay type exist, and
        // returns early so the older checks below are skipped.
        if (mPresenter.openNewRestaurantPayment && orderId > 0 && mPresenter.currentSelectPayType != null) {
            mPresenter.newCheckOrderPayStatus(orderId, mPresenter.currentSelectPayType.getId(), false);
            return;
        }

        if (isWechatPay) {
            // After WeChat pay, the status query runs 800 ms later behind the loading dialog. The
            // flag is cleared so the next resume does not query again.
            if (mRunnable == null) {
                mRunnable = () -> mPresenter.findOrderPayStatus(orderId, 0, false, null);
            }
            showLoading();
            mHandler.postDelayed(mRunnable, 800);
            isWechatPay = false;
        } else if (mPresenter.currentSelectPayType != null && orderId > 0 && PayChannelKt.isPayMe(mPresenter.currentSelectPayType.getId())) {
            mPresenter.queryPayMePayValue(orderId);
        }

    }


    @Override
    public void doWXPaySuccess() {
        isWechatPay = true;
    }


    /**
     * 支付結果查詢成功
     */
    @Override
    public void queryPayStatusSuccess() {
        // Marks the order paid before routing, so fromType 2 and fromType 6 see the success.
        showMessage(ArmsUtils.getString(this, R.string.pay_success));
        OrderPayComplete = true;
        paymentCompletedOrFailed();
        killMyself();
    }



    @Override
    public void toHsbcPay(HsbcPayBean.DataBean result) {
        try {
            Intent intent = new Intent();
            // Starts whatever app handles the "hk.com.hkicl" action with the QR code URL; if none
            // exists, a not-found toast is shown.
            intent.setAction("hk.com.hkicl");
            intent.putExtra("url", result.getQrCodeUrl());
            startActivityForResult(intent, HSBC_REQUESTCODE);
        } catch (ActivityNotFoundException e) {
            showMessage(getString(R.string.application_not_found));
        }
    }


    //新支付主動查詢支付結果
    public void sortingPay(int source) {

        // Needs a positive orderId and a selected pay type, since getCurrentSelectPayType() is
        // dereferenced right away. The new flow asks for the status and stops. In the old flow,
        // source 1 means a return from TNG; otherwise the pay type picks the presenter call, and
        // any unmatched type falls back to fetching a QR code.
        if (orderId <= 0) return;

        int payTypeID = mPresenter.getCurrentSelectPayType().getId();
        if (mPresenter.openNewRestaurantPayment) {
            LoganManager.wb_pay(TAG, "新支付流程, orderId:" + orderId + ",payTypeId:" + payTypeID);
            LoganManager.wb_pay(TAG, "新支付查詢");
            mPresenter.newCheckOrderPayStatus(orderId, payTypeID, true);
            return;
        }

        if (source == 1) { //TNG
            mPresenter.getTNGPaymentStatus(orderId);
        } else if (payTypeID == PayConstant.PAYMENT_METHOD_WECHAT) {
            // The WeChat branches first check the order status, then start the payment through the
            // callback with the response.
            mPresenter.findOrderPayStatus(orderId, payTypeID, true, (response, payTypeId) -> mPresenter.weChatReqPay(response));
        } else if (payTypeID == PayConstant.PAYMENT_METHOD_WECHAT_CANTEEN || payTypeID == PayConstant.PAYMENT_METHOD_WECHAT_PLATFORM) {
            mPresenter.findOrderPayStatus(orderId, payTypeID, true, (response, payTypeId) -> mPresenter.createQfPay(payTypeId, response));
        } else if (payTypeID == PayConstant.PAYMENT_METHOD_ALIPAY || payTypeID == PayConstant.PAYMENT_METHOD_ALIPAY_HK) {
            mPresenter.aliRepPay(orderId, payTypeID);
        } else if (payTypeID == PayConstant.PAYMENT_METHOD_HSBC || payTypeID == PayConstant.PAYMENT_METHOD_HSBC_19) {
            mPresenter.hsbcPay(orderId);
        } else if (PayChannelKt.isPayMe(payTypeID)) {
            mPresenter.payMePay(orderId, payTypeID);
        } else if (PayChannelKt.isYedpay(payTypeID)) {
            mPresenter.findOrderPayStatus(orderId, payTypeID, true, (response, payTypeId) -> mPresenter.yedpay(orderId, payTypeID));
        } else {
            mPresenter.getPayQrcode(orderId);
        }
    }

    @AopKeep
    public final void onClick$$7d32c69f0a7bff15b5ead6551bfc2361$$AndroidAOP(View view) {
        // orderNo is null unless menu_type was 7, so clickPay gets null for ordinary orders.
        // Details open only for a real order id.
        int viewId = view.getId();
        if (viewId == R.id.left_back) {
            paymentCompletedOrFailed();
            killMyself();
        } else if (viewId == R.id.btn_pay) {
            mPresenter.clickPay("" + orderId, orderNo);
        } else if (viewId == R.id.tv_details) {
            if (orderId > 0) {
                OrderDetailWebActivity.enterActivity(this, String.valueOf(orderId));
            }
        }
    }

    //点击事件经 AndroidAOP 切面转发
    @AopKeep
    public void onClick(View view) {
        // Wraps the click in a join point that names the body method and lists ViewOnClickCut as a
        // cut class. The body is reached through OnlinePaymentActivityClickInvoker rather than
        // called directly.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(OnlinePaymentActivity.class, this, "onClick",
                "onClick$$7d32c69f0a7bff15b5ead6551bfc2361$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{view}, new OnlinePaymentActivityClickInvoker());
        joinPoint.joinPointExecute(null);
    }


}
