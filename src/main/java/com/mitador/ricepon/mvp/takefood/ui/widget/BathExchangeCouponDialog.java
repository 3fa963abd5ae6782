/*
 * Shows coupons that can be redeemed together in one themed dialog and reports them to a listener.
 * The constructor inflates and binds the layout, widens it to the screen, paints the header and
 * button in the theme colour, and wires both buttons through AndroidAopJoinPoint, so
 * ViewOnClickCut runs before each click body. Callers set the coupon list and title, call
 * builder() to create the adapter and apply the title, then show(). Receive passes the adapter's
 * list to the listener when it is non-empty and shows a toast otherwise; close cancels the dialog.
 */
package com.mitador.ricepon.mvp.takefood.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon;
import com.mitador.ricepon.mvp.my.ui.widget.RoundButton;
import com.mitador.ricepon.mvp.takefood.ui.adapter.ExchangeCouponAdapter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.util.ScreenUtils;
import com.joe.ricepon.view.MaxHeightRecyclerView;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * 可叠加使用的兌換券的通用彈出框
 */
public class BathExchangeCouponDialog {

    private Context mContext;
    private Dialog dialog;
    FrameLayout fl_dialog;
    LinearLayout ll_top;
    TextView tv_coupon_title;
    ImageView iv_ribbon , iv_gold , iv_close;
    MaxHeightRecyclerView recycler_coupon;
    RoundButton btn_receive;

    /**
     * Created in builder(); the receive body reads it, so builder() must run before the dialog is
     * shown.
     */
    private ExchangeCouponAdapter adapter;
    /**
     * Read only when builder() first creates the adapter, so setting the list after that does not
     * change what is shown.
     */
    private List<ExchangeCoupon.DataBean> exchangeCouponList;
    private OnExchangeCouponListener onExchangeCouponListener;

    /** 這筆訂單可用的所有兌換券的標題*/
    private String couponTitle;

    /**
     * Colour int used as the button fill and the header background.
     */
    private int themeColor;

    public BathExchangeCouponDialog(Context context, int themeColor) {
        this.mContext = context;
        this.themeColor = themeColor;
        // Views exist from construction on, so setters and builder() can be called at any point
        // afterwards.
        initView();
    }

    private void bindView(View view){
        fl_dialog = (FrameLayout) view.findViewById(R.id.fl_dialog);
        ll_top = (LinearLayout) view.findViewById(R.id.ll_top);
        tv_coupon_title = (TextView) view.findViewById(R.id.tv_coupon_title);
        recycler_coupon = (MaxHeightRecyclerView) view.findViewById(R.id.recycler_coupon);
        btn_receive = (RoundButton) view.findViewById(R.id.btn_receive);
        iv_ribbon = (ImageView) view.findViewById(R.id.iv_ribbon);
        iv_gold = (ImageView) view.findViewById(R.id.iv_gold);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
    }

    /** 初始化列表*/
    private void initCouponAdapter(){
        if (adapter==null){
            adapter = new ExchangeCouponAdapter(mContext, exchangeCouponList );
            recycler_coupon.setAdapter(adapter);
        }

    }

    private void initView(){
        // Inflated without a parent, so the root's layout width is not applied; fl_dialog's width
        // is set explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bath_exchange_coupon, null);
        bindView(view);
        dialog = new Dialog(mContext, com.jaydenxiao.common.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // A null background removes the window's default frame so only the layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(null);
        dialog.setCancelable(true);

        // Full screen width, with the height wrapping the coupon list.
        fl_dialog.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext),
                FrameLayout.LayoutParams.WRAP_CONTENT));

        // Clicks go through onReceiveClick and onCloseClick rather than straight to the bodies so
        // the click aspect can step in first.
        btn_receive.setOnClickListener( v-> onReceiveClick(v));

        iv_close.setOnClickListener( v-> onCloseClick(v));


        btn_receive.setSolidColors(themeColor);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(themeColor);
        // 9dp is converted to pixels for the header's rounded corners.
        gradientDrawable.setCornerRadius(QMUIDisplayHelper.dp2px(mContext, 9));
        ll_top.setBackground(gradientDrawable);



    }

    /** 領取按鈕的點擊邏輯 */
    @AopKeep
    public final void lambda$initView$0$$731de8559b5e510a956d7900361f8735$$AndroidAOP(View v) {
        // An empty list from the adapter shows the please-select toast; a non-empty one goes to
        // the listener if one is set.
        if (adapter.getExchangeCouponList().size()>0){
            if (onExchangeCouponListener!=null)onExchangeCouponListener.onExchange(adapter.getExchangeCouponList());
        }else {
            ArmsUtils.makeText(mContext, mContext.getString( R.string.coupon_please_select_coupon));
        }
    }

    /** 關閉按鈕的點擊邏輯 */
    @AopKeep
    public final void lambda$initView$1$$731de8559b5e510a956d7900361f8735$$AndroidAOP(View v) {
        cancel();
    }

    /** 經 ViewOnClickCut 切面轉發領取按鈕的點擊 */
    @AopKeep
    private void onReceiveClick(View v) {
        // Describes the call for the aspect: class, instance, lambda name and body method, the
        // matching cut class, and the View argument with its type and name.
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(BathExchangeCouponDialog.class, this, "lambda$initView$0",
                "lambda$initView$0$$731de8559b5e510a956d7900361f8735$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        // This Invoke class runs the receive body, lambda 0; the pairing must match the method
        // named above.
        joinPoint.setArgs(new Object[]{v}, new BathExchangeCouponDialog$Invokec7e8328d733b2cab1e29fba71ad3a707());
        joinPoint.joinPointExecute(null);
    }

    /** 經 ViewOnClickCut 切面轉發關閉按鈕的點擊 */
    @AopKeep
    private void onCloseClick(View v) {
        AndroidAopJoinPoint joinPoint = new AndroidAopJoinPoint(BathExchangeCouponDialog.class, this, "lambda$initView$1",
                "lambda$initView$1$$731de8559b5e510a956d7900361f8735$$AndroidAOP");
        joinPoint.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        joinPoint.setArgClasses(new Class[]{View.class});
        joinPoint.setParamNames(new String[]{"v"});
        joinPoint.setReturnClass(void.class);
        // This Invoke class runs the close body, lambda 1.
        joinPoint.setArgs(new Object[]{v}, new BathExchangeCouponDialog$Invokec34bedc236b4bf86aac535b9bb57d405());
        joinPoint.joinPointExecute(null);
    }

    public BathExchangeCouponDialog builder(){
        // The adapter is created only on the first call; the title is applied only when non-empty,
        // otherwise the layout's text stays.
        initCouponAdapter();

        if (!TextUtils.isEmpty(couponTitle)){
            tv_coupon_title.setText(couponTitle);
        }
        return this;
    }

    public BathExchangeCouponDialog setCancelable(boolean isCancelable){
        // Overrides the cancelable value of true set in initView.
        dialog.setCancelable(isCancelable);
        return this;
    }

    public void cancel() {
        // The close button ends up here after the aspect.
        dialog.cancel();
    }

    public void show() {
        dialog.show();
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public interface OnExchangeCouponListener {
        /**
         * Receives the adapter's coupon list, only when it has at least one entry.
         */
        void onExchange(List<ExchangeCoupon.DataBean> exchangeCouponList);
    }

    public void setOnExchangeCouponListener(OnExchangeCouponListener onExchangeCouponListener) {
        this.onExchangeCouponListener = onExchangeCouponListener;
    }

    public void setExchangeCouponList(List<ExchangeCoupon.DataBean> exchangeCouponList) {
        // Takes effect only if called before the first builder() call.
        this.exchangeCouponList = exchangeCouponList;
    }
}
