/*
 * Shows one self-pickup order's details and its three-step pickup progress, loaded by an order id
 * read from the launching intent. initData binds the views, reads fromType and the order id, and
 * asks the presenter for the order. The presenter answers through setOrderInfo, which fills the
 * text fields, shows either the pickup code or a loading animation, and paints the status line.
 * Clicks pass through an AndroidAopJoinPoint before they reach the handler, which can refresh,
 * call the merchant or confirm a cancellation. Leaving by the back key or the back icon may open
 * the order detail page first, depending on fromType.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.di.component.DaggerTakeFoodInfoComponent;
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity;
import com.mitador.ricepon.mvp.takefood.contract.TakeFoodInfoContract;
import com.mitador.ricepon.mvp.takefood.model.bean.FetchSelfOrderInfoBean;
import com.mitador.ricepon.mvp.takefood.presenter.FetchSelfFoodPresenter;
import com.mitador.ricepon.mvp.takefood.presenter.TakeFoodInfoPresenter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.util.Util;

public class TakeFoodInfoActivity extends ISupportActivity<TakeFoodInfoPresenter> implements TakeFoodInfoContract.View, View.OnClickListener {
    TextView tvAddress;
    TextView tvPhone;
    TextView tvTookFoodTime;
    TextView tvTookFoodCode;
    TextView tv_take_order_state;
    ImageView iv_take_food_submit;
    ImageView iv_take_food_complete;
    ImageView iv_take_food_confirm;
    TextView mTvTextConfirm;
    TextView mTvTextCanTake;
    TextView mTvSumbitTime;
    TextView mTvCanTake;
    TextView mTvConfirmation;
    LinearLayout ll_top_title;
    RelativeLayout rl_take_food_code_loading;
    TextView tv_takefood_info;
    View leftLine;
    View rightLine;
    ImageView iv_loading;
    /**
     * Loaded once in bindView. setOrderInfo sets both progress lines to the gray one before
     * setOrderStatusLine repaints them.
     */
    Drawable greenLineBg;
    Drawable grayLineBg;
    private CommonDialog cancelDialog;
    /**
     * Holds the last order passed to setOrderInfo. It is null until the first load, and the
     * contact-merchant click checks for that.
     */
    private FetchSelfOrderInfoBean.DataBean mFetchSelfOrderInfoBean;
    /**
     * Stays 1 unless the intent gives another value. Only 1 makes killMyself open the order detail
     * page before finishing.
     */
    private int fromType = 1;
    /**
     * -1 means no order id was passed. initData then finishes at once, and refresh clicks do
     * nothing.
     */
    private int orderId = -1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns only the layout id; view lookups wait until bindView runs inside initData.
        return R.layout.activity_take_food_info;
    }

    private void bindView() {
        ll_top_title = findViewById(R.id.ll_top_title);
        tvAddress = findViewById(R.id.tv_business_address);
        tvPhone = findViewById(R.id.tv_phone);
        tvTookFoodTime = findViewById(R.id.tv_take_food_time);
        iv_take_food_submit = findViewById(R.id.iv_take_food_submit);
        iv_take_food_confirm = findViewById(R.id.iv_take_food_confirm);
        iv_take_food_complete = findViewById(R.id.iv_take_food_complete);
        tv_take_order_state = findViewById(R.id.tv_take_order_state);
        mTvTextConfirm = findViewById(R.id.tv_take_confirm);
        mTvTextCanTake = findViewById(R.id.tv_can_take);
        mTvConfirmation = findViewById(R.id.take_food_confirm_time);
        mTvSumbitTime = findViewById(R.id.take_food_submit_time);
        mTvCanTake = findViewById(R.id.take_food_complete_time);
        leftLine = findViewById(R.id.take_food_left_progress_line);
        rightLine = findViewById(R.id.take_food_right_progress_line);
        rl_take_food_code_loading = findViewById(R.id.rl_take_food_code_loading);
        tvTookFoodCode = findViewById(R.id.tv_take_food_code);
        iv_loading = findViewById(R.id.iv_loading);
        tv_takefood_info = findViewById(R.id.tv_takefood_info);
        greenLineBg = ArmsUtils.getDrawableByResource(this, R.drawable.imaginary_green_line_shape);
        grayLineBg = ArmsUtils.getDrawableByResource(this, R.drawable.imaginary_gray_line_shape);
        // Only these four views get this activity as their listener directly. txt_no and txt_yes
        // reach the same handler through the CommonDialog built in cancelOrderDialog.
        findViewById(R.id.iv_take_food_back).setOnClickListener(this);
        findViewById(R.id.iv_take_food_refresh).setOnClickListener(this);
        findViewById(R.id.tv_look_map).setOnClickListener(this);
        findViewById(R.id.tv_contact_the_merchant).setOnClickListener(this);
    }

    @Override
    public void initTopBar() {

    }


    @Override
    public void initTheme() {
        // Uses ll_top_title, which stays null until bindView sets it inside initData.
        ll_top_title.setBackgroundColor(themeColor);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views are bound first, so they exist by the time the presenter calls setOrderInfo.
        bindView();
        Intent intent = getIntent();
        fromType = intent.getIntExtra("fromType", 1);
        orderId = intent.getIntExtra(FetchSelfFoodPresenter.ORDERID, -1);
        // With no order id there is nothing to load, so the screen closes instead of showing empty
        // fields.
        if (orderId != -1) {
            mPresenter.getOrderInfo(orderId);
        } else {
            finish();
        }
    }

    /**
     * Paints the submit, confirm and can-take steps from the status code, and later blocks
     * overwrite earlier ones because the ranges overlap. Status 1 greens only the submit step.
     * Status 2 also greens the confirm step and the left line, and leaves the right line gray.
     * Status 4 passes the first three checks and ends with all three checks and both lines green.
     * Status 6 hides most steps and reuses the confirm column to show the cancelled state, with
     * "----" as the code. Any value above 6 changes nothing.
     */
    private void setOrderStatusLine(int status) {
        if (status < 6) {
            iv_take_food_submit.setImageResource(R.drawable.icon_green_check);
            tv_take_order_state.setTextColor(Color.parseColor("#66cc66"));
        }
        if (status > 1 && status < 6) {
            mTvTextConfirm.setTextColor(Color.parseColor("#66cc66"));
            mTvTextCanTake.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_grey_color));
            iv_take_food_confirm.setImageResource(R.drawable.icon_green_check);
            iv_take_food_complete.setImageResource(R.drawable.book_seat_succes_tip);
            leftLine.setBackgroundResource(R.drawable.imaginary_green_line_shape);
            rightLine.setBackgroundResource(R.drawable.imaginary_gray_line_shape);
        }
        if (status >= 3 && status < 6) {
            mTvTextConfirm.setTextColor(Color.parseColor("#66cc66"));
            mTvTextCanTake.setTextColor(Color.parseColor("#66cc66"));
            iv_take_food_confirm.setImageResource(R.drawable.icon_green_check);
            iv_take_food_complete.setImageResource(R.drawable.icon_green_check);
            leftLine.setBackgroundResource(R.drawable.imaginary_green_line_shape);
            rightLine.setBackgroundResource(R.drawable.imaginary_green_line_shape);
        }
        //已取消
        if (status == 6) {
            tv_take_order_state.setVisibility(View.INVISIBLE);
            mTvTextCanTake.setVisibility(View.INVISIBLE);
            iv_take_food_submit.setVisibility(View.INVISIBLE);
            iv_take_food_complete.setVisibility(View.INVISIBLE);
            leftLine.setVisibility(View.INVISIBLE);
            rightLine.setVisibility(View.INVISIBLE);
            iv_take_food_confirm.setImageResource(R.drawable.book_seat_succes_tip);
            mTvTextConfirm.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_grey_color));
            mTvTextConfirm.setText(getString(R.string.orderState5));
            mTvTextConfirm.setVisibility(View.VISIBLE);
            tvTookFoodCode.setVisibility(View.VISIBLE);
            tvTookFoodCode.setText("----");
        }
    }

    @Override
    public void setOrderInfo(FetchSelfOrderInfoBean.DataBean data) {
        // Kept so the contact-merchant click can dial this order's phone.
        mFetchSelfOrderInfoBean = data;
        tvAddress.setText(data.getAddress());
        tvPhone.setText(data.getPhone());
        tvTookFoodTime.setText(data.getTakeTime());
        mTvSumbitTime.setText(data.getSubmitTime());
        // Both lines go back to gray first, so a refresh starts from a neutral line before the
        // status is applied.
        leftLine.setBackground(grayLineBg);
        rightLine.setBackground(grayLineBg);
        tvPhone.setVisibility(View.VISIBLE);
        // A take number of "0" means no code yet: the code text is hidden and the loadding
        // animation plays through Glide. Any other value is shown, and the Glide request is
        // cleared to stop the animation. A null getTakeNo() would throw here.
        if (data.getTakeNo().equals("0")) {
            tvTookFoodCode.setVisibility(View.INVISIBLE);
            iv_loading.setVisibility(View.VISIBLE);
            Glide.with(iv_loading.getContext()).load(R.drawable.loadding).into(iv_loading);
        } else {
            tvTookFoodCode.setText(data.getTakeNo());
            tvTookFoodCode.setVisibility(View.VISIBLE);
            iv_loading.setVisibility(View.GONE);
            Glide.with(iv_loading.getContext()).clear(iv_loading);
        }
        setOrderStatusLine(data.getStatus());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component from the app component and this view, then fills the
        // presenter field that initData and the click handler call.
        DaggerTakeFoodInfoComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void stopAnimation() {

    }

    @Override
    public void showLoading() {
        // hideLoading closes this through the static cancelDialog, so no dialog reference is kept
        // in the activity.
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
        // Fails fast on a null message before handing it to ArmsUtils.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        // With fromType 1 the order detail page for this order id opens before the screen closes;
        // with any other value the screen only closes.
        if (fromType == 1) {
            OrderDetailWebActivity.enterActivity(this, String.valueOf(orderId));
        }
        finish();
    }

    /**
     * Takes the same exit path as the back key and the back icon.
     */
    public void onBack(View view) {
        killMyself();
    }

    /**
     * The default back behaviour is replaced, so the detail-page step in killMyself also runs on
     * the back key.
     */
    @Override
    public void onBackPressed() {
        killMyself();
    }

    public void cancelOrderDialog() {
        // Passes this activity as the dialog's listener, so its txt_yes and txt_no clicks reach
        // the click handler. Each call builds a new dialog and replaces the stored reference.
        cancelDialog = new CommonDialog(this, R.style.dialog_style, 0, 0, this);
        cancelDialog.show();
        cancelDialog.setTitle(ArmsUtils.getString(this, R.string.cancel_order));
        cancelDialog.setContext(ArmsUtils.getString(this, R.string.is_not_cancel_order));
    }

    // Routes the click through the ViewOnClickCut aspect before running the original handler
    @Override
    @AopKeep
    public void onClick(View v) {
        // The argument types, parameter name and void return are set to match the handler's
        // signature. The Invoke object given to setArgs makes the final call with v as args[0].
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(TakeFoodInfoActivity.class, this, "onClick",
                "onClick$$b0a5718c811e2c86288a0620881db4b5$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new TakeFoodInfoActivity$Invokecb3d43e9b437b27e405e259c0bf83e01());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$b0a5718c811e2c86288a0620881db4b5$$AndroidAOP(View v) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        int id = v.getId();
        if (id == R.id.iv_take_food_back) {
            killMyself();
        } else if (id == R.id.iv_take_food_refresh) {
            // Refresh asks for the same order again, and setOrderInfo then redraws the screen from
            // the new data.
            if (orderId != -1) {
                mPresenter.getOrderInfo(orderId);
            }
        } else if (id == R.id.tv_look_map) {
            // no action
        } else if (id == R.id.tv_contact_the_merchant) {
            // Dials only after an order has loaded and has a non-empty phone number.
            if (mFetchSelfOrderInfoBean != null && !TextUtils.isEmpty(mFetchSelfOrderInfoBean.getPhone())) {
                Util.callPhone(this, mFetchSelfOrderInfoBean.getPhone());
            }
        } else if (id == R.id.txt_no) {
            // cancelDialog stays null until cancelOrderDialog has run.
            if (cancelDialog != null) {
                cancelDialog.dismiss();
            }
        } else if (id == R.id.txt_yes) {
            if (cancelDialog != null) {
                cancelDialog.dismiss();
            }
            // Status 6 is the value that setOrderStatusLine draws as cancelled. memberId and
            // memberName are inherited, not declared in this class, and the request is sent
            // whether or not a dialog was stored.
            mPresenter.updateOrderState(memberId, orderId, 6, memberName);
        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing to the base class's teardown.
        super.onDestroy();
    }
}
