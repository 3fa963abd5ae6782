/*
 * Builds a cancelable dialog from an inflated layout and paints its header and confirm button in
 * the theme color passed to the constructor. The views are looked up once, in the constructor. The
 * setters only store values, and builder() copies them into the views, so a setter called after
 * builder() shows nothing until builder() runs again. show() does not call builder() itself. The
 * confirm button and the close icon both cancel the dialog.
 */
package com.mitador.ricepon.mvp.takefood.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon;

/**
 * Tells the member that a coupon code was exchanged, and shows the coupon it gave: brand, name
 * and the dates it can be used. Set the coupon and title, then builder(), then show().
 */
public class ExchangeCouponSuccessDialog {

    private final Context mContext;
    /**
     * A resolved color value, set as the fill of both rounded backgrounds.
     */
    private final int themeColor;
    private Dialog dialog;
    private LinearLayout ll_top;
    private TextView tv_coupon_title;
    private TextView tv_brand_name;
    private TextView tv_coupon_name;
    private TextView tv_coupon_date;
    private Button btn_sure;
    private ImageView iv_close;

    /**
     * While null, builder() leaves the brand, name and date views as the layout defines them.
     */
    private ExchangeCoupon.DataBean exchangeCoupon;
    /**
     * Null or empty keeps the layout's own title text.
     */
    private String couponTitle;

    public ExchangeCouponSuccessDialog(Context context, int themeColor) {
        this.mContext = context;
        this.themeColor = themeColor;
        initView();
    }

    /**
     * Called once from the constructor, so every view field is non-null before any public method
     * runs.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange_coupon_success, null);
        ll_top = view.findViewById(R.id.ll_top);
        tv_coupon_title = view.findViewById(R.id.tv_coupon_title);
        tv_brand_name = view.findViewById(R.id.tv_brand_name);
        tv_coupon_name = view.findViewById(R.id.tv_coupon_name);
        tv_coupon_date = view.findViewById(R.id.tv_coupon_date);
        btn_sure = view.findViewById(R.id.btn_sure);
        iv_close = view.findViewById(R.id.iv_close);

        // The style comes from another module's R class, not this app's.
        dialog = new Dialog(mContext, com.jaydenxiao.common.R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Back-key and outside-touch dismissal (if the style allows it) go through cancel, the
        // same as the two buttons.
        dialog.setCancelable(true);

        GradientDrawable top = new GradientDrawable();
        top.setColor(themeColor);
        // GradientDrawable takes the radius in pixels, so the rounding looks smaller on denser
        // screens.
        top.setCornerRadius(9);
        ll_top.setBackground(top);
        // A separate drawable for the button, so the header and button do not share one drawable's
        // state.
        GradientDrawable button = new GradientDrawable();
        button.setColor(themeColor);
        button.setCornerRadius(9);
        btn_sure.setBackground(button);

        btn_sure.setOnClickListener(v -> cancel());
        iv_close.setOnClickListener(v -> cancel());
    }

    /**
     * Writes the coupon and the title into the views.
     */
    public ExchangeCouponSuccessDialog builder() {
        if (!TextUtils.isEmpty(couponTitle)) {
            tv_coupon_title.setText(couponTitle);
        }
        if (exchangeCoupon != null) {
            // A null brand or coupon name becomes "", which clears any placeholder text in the
            // layout.
            tv_brand_name.setText(exchangeCoupon.getBrandName() == null ? "" : exchangeCoupon.getBrandName());
            tv_coupon_name.setText(exchangeCoupon.getCouponTypeName1() == null ? "" : exchangeCoupon.getCouponTypeName1());
            String begin = exchangeCoupon.getBeginDateStr();
            String end = exchangeCoupon.getEndDateStr();
            // Joins the dates. With begin "A" and end "B" the text is "A", then the R.string.zhi
            // text, then "B". With only an end date it is "B". With neither, the view is set to
            // "".
            StringBuilder date = new StringBuilder();
            if (!TextUtils.isEmpty(begin)) {
                date.append(begin);
            }
            if (!TextUtils.isEmpty(end)) {
                // The separator is added only when a begin date is already written, so a lone end
                // date never starts with it.
                if (date.length() > 0) {
                    date.append(mContext.getString(R.string.zhi));
                }
                date.append(end);
            }
            tv_coupon_date.setText(date.toString());
        }
        return this;
    }

    public void setExchangeCoupon(ExchangeCoupon.DataBean exchangeCoupon) {
        this.exchangeCoupon = exchangeCoupon;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    /**
     * Shows whatever the views hold; builder() must have run first for the coupon data to appear.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Uses cancel, not dismiss, so any cancel listener on the dialog would run as well.
     */
    public void cancel() {
        dialog.cancel();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
