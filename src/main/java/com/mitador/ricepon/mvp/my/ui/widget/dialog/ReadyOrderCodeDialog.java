/*
 * Shows a full-screen order dialog with a QR code, the code text, a food list, the amount and the
 * order time, and polls for the order code while it is open. Callers construct it, which inflates
 * the views, then pass data with setAddReadyOrderData, call builder to bind it, and call show.
 * show posts the order code on the EventBus at once and starts a timer that posts it again every
 * three seconds. Closing through cancel or the close icon stops the timer, closes any enlarged QR
 * dialog and drops the data. Clicks pass through an aspect join point before reaching their
 * handlers.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.mvp.base.ui.widget.NoScrollListview;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.model.bean.AddReadyOrder;
import com.mitador.ricepon.mvp.my.ui.adapter.ReadyOrderFoodAdapter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.QRImageDialog;
import com.joe.ricepon.function.membercard.MemberCardActivity;
import com.joe.ricepon.function.nearby.ConfirmOrderForScanActivity;
import com.joe.ricepon.util.ConvertDpAndPx;
import com.joe.ricepon.util.MakeQRCodeUtil;

import org.simple.eventbus.EventBus;

import java.lang.reflect.Method;

public class ReadyOrderCodeDialog {
    private Context mContext;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private ImageView iv_close;
    private ImageView iv_order_qr;
    private TextView tv_order_code;
    private TextView tv_total_amount;
    private ScrollView scrollView;
    private NoScrollListview lv_order_food;
    private TextView tv_order_time;
    /**
     * Enlarged QR view. It is created lazily on the first QR tap and kept until onDialogCancel
     * clears it.
     */
    private QRImageDialog qrDialog;
    private ReadyOrderFoodAdapter mReadyOrderFoodAdapter;
    /**
     * Set by setAddReadyOrderData. Every bind step and each poll dereference it, so it must be set
     * before builder or show. It is nulled on cancel.
     */
    private AddReadyOrder.DataBean dataBean;
    /**
     * Decides what the close icon does. With 1, the default, it also finishes the restaurant,
     * scan-confirm and member-card activities; any other value only closes the dialog.
     */
    private int fromType = 1;

    /**
     * Created on the first show and nulled on cancel, so a later show builds a fresh timer.
     */
    private IsfindOrderCodeTimer isfindOrderCodeTimer;

    public ReadyOrderCodeDialog(Context context) {
        this.mContext = context;
        initView();
    }

    /**
     * Sets the adapter only once, and only when the food list has entries. A null or empty list
     * leaves the list view without an adapter, and a second builder call keeps the first adapter.
     */
    private void initFoodAdapter() {
        if (mReadyOrderFoodAdapter == null && dataBean.getFoodList() != null && dataBean.getFoodList().size() > 0) {
            mReadyOrderFoodAdapter = new ReadyOrderFoodAdapter(mContext, dataBean.getFoodList());
            lv_order_food.setAdapter(mReadyOrderFoodAdapter);
        }
    }

    /**
     * Draws a 200dp square QR of the order code and fills the code label. A null or empty code is
     * replaced with an empty string first, so the label never ends in the text null.
     */
    private void initOrderCode() {
        AddReadyOrder.DataBean.OrderCodeBean orderCodeBean = dataBean.getOrderCode();
        try {
            if (TextUtils.isEmpty(orderCodeBean.getOrderCode())) {
                orderCodeBean.setOrderCode("");
            }
            Bitmap bitmap = MakeQRCodeUtil.makeQRImage(orderCodeBean.getOrderCode(), ConvertDpAndPx.Dp2Px(mContext, 200.0F), ConvertDpAndPx.Dp2Px(mContext, 200.0F));
            iv_order_qr.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The handler captures this bean, so the enlarged QR shows the same code as the small one.
        iv_order_qr.setOnClickListener(v -> onOrderQrClicked(orderCodeBean, v));
        tv_order_code.setText(ArmsUtils.getString(mContext, R.string.order_code_) + orderCodeBean.getOrderCode());
    }

    private void initOrderInfo() {
        AddReadyOrder.DataBean.OrderInfoBean orderInfoBean = dataBean.getOrderInfo();
        // The amount goes through MoneyUtils.getPlainString before being appended to the balance
        // label, while the creation time is appended as it comes.
        tv_total_amount.setText(ArmsUtils.getString(mContext, R.string.balance) + MoneyUtils.getPlainString(orderInfoBean.getTotalAmount()));
        tv_order_time.setText(ArmsUtils.getString(mContext, R.string.order_time_) + orderInfoBean.getCreateTime());
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_ready_orderc_code, null);
        lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_order_qr = (ImageView) view.findViewById(R.id.iv_order_qr);
        tv_order_code = (TextView) view.findViewById(R.id.tv_order_code);
        tv_total_amount = (TextView) view.findViewById(R.id.tv_total_amount);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        lv_order_food = (NoScrollListview) view.findViewById(R.id.lv_order_food);
        tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
        scrollView.smoothScrollTo(0, 0);
        dialog = new Dialog(mContext, com.jaydenxiao.common.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back presses and outside taps cannot dismiss it. Only cancel closes it, and that also
        // fires the cancel listener set below.
        dialog.setCancelable(false);
        // The content root and the window both match the parent, which makes the dialog
        // full-screen.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        iv_close.setOnClickListener(this::onCloseClicked);
        // cancel goes through Dialog.cancel, so this listener runs on every close and is where the
        // timer and QR dialog are released.
        dialog.setOnCancelListener(this::onDialogCancel);
    }

    private void onDialogCancel(DialogInterface dialog) {
        // After this cleanup, a reused instance needs new data and another builder call before
        // show.
        if (qrDialog != null) {
            qrDialog.cancel();
            qrDialog = null;
        }
        if (isfindOrderCodeTimer != null) {
            isfindOrderCodeTimer.cancel();
            isfindOrderCodeTimer = null;
        }
        mReadyOrderFoodAdapter = null;
        dataBean = null;
    }

    /**
     * Static helper that lets the window draw the status bar background and then colours it with
     * the given resource. Any exception is printed and the colour is left unchanged.
     */
    public static void setWindowStatusBarColor(Dialog dialog, int colorResId) {
        try {
            Window window = dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(dialog.getContext().getResources()
                    .getColor(colorResId));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startFindOrderCode() {
        // Posts the order code string under the tag action_find_order_code_event; subscribers to
        // that tag handle the lookup.
        EventBus.getDefault().post(dataBean.getOrderCode().getOrderCode(), "action_find_order_code_event");
    }


    /**
     * Binds in the order food list, order code, order info. Since each step reads dataBean,
     * setAddReadyOrderData must come first.
     */
    public ReadyOrderCodeDialog builder() {
        initFoodAdapter();
        initOrderCode();
        initOrderInfo();
        return this;
    }

    public void cancel() {
        dialog.cancel();
    }


    public int getFromType() {
        return fromType;
    }

    public void setAddReadyOrderData(AddReadyOrder.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    // Routes the close click through the ViewOnClickCut aspect.
    @AopKeep
    private void onCloseClicked(View v) {
        // Packs the View argument, its type, its name and the void return into the join point,
        // along with an invoker that calls onCloseClickedAop. It then runs the ViewOnClickCut
        // aspect, which decides whether that invoker is reached.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(ReadyOrderCodeDialog.class, this, "lambda$initView$0",
                "lambda$initView$0$$dada248b200b400d85469076abdaaeb0$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{v}, new ReadyOrderCodeDialogCloseInvoker());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void onCloseClickedAop(View v) {
        // Closing first triggers onDialogCancel and stops polling before the activities are
        // finished.
        cancel();
        if (fromType == 1) {
            ActivityManager.getAppManager().finishActivity(RestaurantActivity.class);
            ActivityManager.getAppManager().finishActivity(ConfirmOrderForScanActivity.class);
            ActivityManager.getAppManager().finishActivity(MemberCardActivity.class);
        }
    }

    // Routes the QR image click through the ViewOnClickCut aspect.
    @AopKeep
    private void onOrderQrClicked(AddReadyOrder.DataBean.OrderCodeBean orderCodeBean, View v) {
        // Same routing as the close click but with two arguments, the order code bean and then the
        // View. ReadyOrderCodeDialogOrderQrInvoker casts them back in that order.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(ReadyOrderCodeDialog.class, this, "lambda$initOrderCode$2",
                "lambda$initOrderCode$2$$c82e45005122106c27db54dc59638e7e$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{AddReadyOrder.DataBean.OrderCodeBean.class, View.class});
        joinPoint.setParamNames(new String[]{"orderCodeBean", "v"});
        joinPoint.setReturnClass(void.class);
        joinPoint.setArgs(new Object[]{orderCodeBean, v}, new ReadyOrderCodeDialogOrderQrInvoker());
        joinPoint.joinPointExecute(null);
    }

    @AopKeep
    public final void onOrderQrClickedAop(AddReadyOrder.DataBean.OrderCodeBean orderCodeBean, View v) {
        showOrderQR(orderCodeBean);
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Posts the first lookup right away, then runs the timer. Calling show again restarts the
     * existing timer rather than adding a second one.
     */
    public ReadyOrderCodeDialog show() {
        dialog.show();

        startFindOrderCode();

        if (isfindOrderCodeTimer == null) {
            // Duration and interval are both 3000 ms, so each run ends in one onFinish after three
            // seconds. onFinish restarts the timer, which gives a poll every three seconds until
            // cancel.
            isfindOrderCodeTimer = new IsfindOrderCodeTimer(3000, 3000);
        }

        isfindOrderCodeTimer.start();
        return this;
    }

    public void showOrderQR(AddReadyOrder.DataBean.OrderCodeBean orderCodeBean) {
        // Only the first call builds the QR dialog, using the bean's code at that time. Later
        // calls reuse it until onDialogCancel clears it.
        if (qrDialog == null) {
            qrDialog = new QRImageDialog(mContext, R.style.addialog, 1, "", orderCodeBean.getOrderCode(), "");
        }
        qrDialog.show();
        // Title, line and description are hidden so only the QR image shows.
        qrDialog.setTvTitleVisibility(View.GONE);
        qrDialog.setTvLineVisibility(View.GONE);
        qrDialog.setTvDescVisibility(View.GONE);
    }

    /**
     * Returns the display's real height in pixels, read through Display.getRealMetrics called by
     * reflection, or 0 if the call throws.
     */
    public static int getHasVirtualKey(Context context) {
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * Static entry the timer uses to trigger a lookup for the given dialog.
     */
    public static void startFindOrderCodeFor(ReadyOrderCodeDialog readyOrderCodeDialog) {
        readyOrderCodeDialog.startFindOrderCode();
    }

    /**
     * onTick does nothing; only onFinish matters.
     */
    public class IsfindOrderCodeTimer extends CountDownTimer {

        public IsfindOrderCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Posts another lookup and restarts the same countdown, so the cycle ends only when
            // onDialogCancel cancels the timer.
            startFindOrderCodeFor(ReadyOrderCodeDialog.this);
            start();
        }
    }
}
