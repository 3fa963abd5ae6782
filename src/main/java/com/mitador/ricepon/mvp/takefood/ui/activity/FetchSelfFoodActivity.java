/*
 * Runs the confirm-order screen for a self-pickup order and hands the user's choices to the
 * presenter, which handles prices, coupons and submission. initData binds the views, reads the
 * restaurant and the food list from the intent extras and passes them to the presenter. It then
 * fetches the order data for the member, or sends a logged-out user to login first. Each click
 * goes through an AndroidAOP join point before the real handler routes it by view id. Results from
 * the remark, coupon and login screens come back through onActivityResult. The contract methods
 * below fill in the time, amounts, discounts and coupons. The confirm button depends on
 * mConfirmPayOrderBtnEnabled, which setConfirmOrderBtnEnabled sets, the click handler checks and
 * the protocol checkbox listener reads.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ViewUtils;
import com.mitador.ricepon.di.component.DaggerTakeAwayFoodComponent;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.ui.activity.WebActivity;
import com.mitador.ricepon.mvp.base.ui.widget.constraintLayout.QMUIConstraintLayout;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.sumbitTakeawayResult;
import com.mitador.ricepon.mvp.home.utils.FoodBeanUtil;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.takefood.contract.FetchSelfFoodContract;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;
import com.mitador.ricepon.mvp.takefood.presenter.FetchSelfFoodPresenter;
import com.mitador.ricepon.mvp.takefood.ui.adapter.TakeawayFoodAdapter;
import com.mitador.ricepon.util.PhoneHelper;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.google.RoutePlanningActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;

/**
 * 自提 确认订单界面
 */
public class FetchSelfFoodActivity extends ISupportActivity<FetchSelfFoodPresenter> implements FetchSelfFoodContract.View, View.OnClickListener {
    /**
     * Request codes for startActivityForResult. A login under request code 1, COUPON_GO_LOGIN or
     * SUBMIT_ORDER_GO_LOGIN fetches the order data when it succeeds.
     */
    public static final int COUPON_GO_LOGIN = 1002;// 使用优惠券的登录请求
    public static final int SUBMIT_ORDER_GO_LOGIN = 1003;// 确认订单界面登录请求
    /**
     * The result for this code is read as a "remark" string extra. A missing or empty remark
     * clears the text and restores the hint.
     */
    public static final int SET_REMARK = 1004;// 设置备注
    /**
     * For this code, a non-null extras bundle from the result is passed to the presenter's
     * toCouponActivityReturnResult.
     */
    public static final int SET_COUPON = 1005;//选择优惠券

    /**
     * The view fields stay null until bindView runs at the start of initData, so initIntent and
     * the rest of initData must run after it. This field is prefilled from the "phone" preference,
     * and getPhone reads it for the phone check in submitOrder.
     */
    EditText etTelephone;
    TextView tvTime;
    ConstraintLayout clTimeLayout;
    RecyclerView rv_food;
    TextView shopName;
    /**
     * The listener set in initProtocolListener turns the confirm button on or off when this box
     * changes.
     */
    CheckBox cb_protocol;
    TextView tv_remake;//备注
    TextView tv_coupon;//优惠券
    LinearLayout ll_preferential;
    TextView tv_preferential_title;
    TextView tv_preferential_total_amount;
    TextView tv_total_amount;//总金额
    TextView tv_fetch_self_lunch_box;
    TextView tv_launch_box_cost;
    /**
     * When this is checked, getCurrentPayType reports 2; in every other case it reports 1.
     */
    RadioButton linePay;//在线支付
    RadioButton deliveryPay;//货到付款

    RelativeLayout rl_restaurant_discount_layout;
    TextView tv_restaurant_discount_title;
    TextView tv_restaurant_discount_amount;
    /**
     * This switch is bound to mRestaurantDiscountEnabled only while setRestaurantDiscount has
     * received a non-empty title.
     */
    SwitchCompat sw_restaurant_discount;
    RelativeLayout rl_select_coupon;
    TextView tv_select_coupon_name;
    TextView tv_select_coupon_amount;

    Button btn_confirm_pay_order;

    /**
     * These three cards get a 5 dp corner radius and a 14 dp shadow with alpha 0.25 at the end of
     * initData.
     */
    QMUIConstraintLayout cl_item_layout;
    QMUIConstraintLayout cl_item2_layout;
    QMUIConstraintLayout cl_item3_layout;


    private int mRadius;
    TextView tv_title;
    RelativeLayout rl_content;
    /**
     * This comes from the "menuType" extra and defaults to DefaultConfig.MENU_TYPE_TAKE. It stays
     * 0 when the intent has no extras.
     */
    private int menuType;
    /**
     * This is read from the "restaurant" serializable extra, and stays null when the intent has no
     * extras.
     */
    private RestaurantDetails.DataBean mRestaurantDetails;
    /**
     * initData creates this single drawable. setConfirmOrderBtnEnabled recolours and reapplies it,
     * so that method needs initData to have run first.
     */
    private GradientDrawable mConfirmPayGrad = null;
    private float mShadowAlpha = 0.25f;// 投影透明度
    private int mShadowElevationDp = 14; // 阴影宽度
    /**
     * The switch listener sets this flag. It is forced to false when setRestaurantDiscount
     * receives an empty title.
     */
    private boolean mRestaurantDiscountEnabled = true;// 是否启用商家优惠
    /**
     * initData clears this flag through setConfirmOrderBtnStatus(false). The click handler submits
     * only while it is true.
     */
    private boolean mConfirmPayOrderBtnEnabled = true;//确认发订单 和 协议的同意情况

    @Override
    public void initTheme() {

    }

    /**
     * Each top bar view is looked up by id and updated only when it is found.
     */
    @Override
    public void initTopBar() {
        tv_title = findViewById(com.jaydenxiao.common.R.id.title_text);
        rl_content = findViewById(com.jaydenxiao.common.R.id.rl_content);
        if (tv_title != null) {
            tv_title.setText(getString(R.string.confirm_order));
        }
        if (rl_content != null) {
            rl_content.setBackgroundColor(themeColor);
        }
    }

    /**
     * Does nothing when the intent has no extras. Otherwise it fills the food list and the shop
     * name, then gives the presenter the restaurant and foods through initParmas before calling
     * initPrice.
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            menuType = bundle.getInt("menuType", DefaultConfig.MENU_TYPE_TAKE);
            mRestaurantDetails = (RestaurantDetails.DataBean) bundle.getSerializable("restaurant");
            ArrayList foodBean = bundle.getParcelableArrayList("foodlist");
            // The first element of the "foodlist" extra is itself the list of foods. That inner
            // list feeds the adapter, FoodBeanUtil and the presenter.
            ArrayList foodlist = (ArrayList) foodBean.get(0);
            TakeawayFoodAdapter takeawayFoodAdapter = new TakeawayFoodAdapter(this, foodlist);
            // Focus and nested scrolling are turned off and the size is fixed, so the list neither
            // takes focus nor scrolls separately.
            rv_food.setFocusable(false);
            rv_food.setNestedScrollingEnabled(false);
            rv_food.setHasFixedSize(true);
            rv_food.setLayoutManager(new LinearLayoutManager(this));
            rv_food.setAdapter(takeawayFoodAdapter);
            shopName.setText(mRestaurantDetails.getRestaurantName());

            FoodBeanUtil.INSTANCE.initFoodBean(this, foodlist);

            mPresenter.initParmas(mRestaurantDetails, foodlist);

            mPresenter.initPrice();
        }
    }

    /**
     * 初始化协议监听
     */
    private void initProtocolListener() {
        //是否同意协议
        cb_protocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box restores the themed button only while
                // mConfirmPayOrderBtnEnabled is true. Otherwise the button's clickable state
                // follows the checkbox, and its background is replaced by plain black, dropping
                // the gradient.
                if (isChecked && isConfirmPayOrderBtnEnabled(FetchSelfFoodActivity.this)) {
                    setConfirmOrderBtnStatus(true);
                } else {
                    btn_confirm_pay_order.setClickable(isChecked);
                    btn_confirm_pay_order.setEnabled(isChecked);
                    btn_confirm_pay_order.setBackgroundResource(com.jaydenxiao.common.R.color.black);
                    btn_confirm_pay_order.setTextColor(ArmsUtils.getColor(FetchSelfFoodActivity.this, com.jaydenxiao.common.R.color.theme_white_color));
                }
            }
        });
    }

    /**
     * 得到memberId
     */
    public int getMemberId2() {
        // Returns the inherited memberId, which onActivityResult refreshes after a successful
        // login.
        return memberId;
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // A logged-out user is sent to login with SUBMIT_ORDER_GO_LOGIN. When nothing is
        // submitted, the button that the click handler disabled is enabled again.
        if (!SApplication.getLoginState()) {
            setConfirmOrderBtnStatus(true);
            startActivityForResult(new Intent(this, LoginOrRegisterActivity.class), SUBMIT_ORDER_GO_LOGIN);
        } else
        if (PhoneHelper.INSTANCE.checkPhone(getPhone(), null)) {
            mPresenter.submitOrder(memberId);
        } else {
            setConfirmOrderBtnStatus(true);
        }
    }

    /**
     * 是否启用商家优惠
     */
    public boolean isRestaurantDiscountEnabled() {
        // Returns the flag that the restaurant discount switch keeps up to date.
        return mRestaurantDiscountEnabled;
    }


    /**
     * 是否可点击 确认发订单
     */
    public static boolean isConfirmPayOrderBtnEnabled(FetchSelfFoodActivity activity) {
        // A static accessor for the instance flag; the protocol checkbox listener uses it.
        return activity.mConfirmPayOrderBtnEnabled;
    }

    public static void setRestaurantDiscountEnabled(FetchSelfFoodActivity activity, boolean mRestaurantDiscountEnabled) {
        activity.mRestaurantDiscountEnabled = mRestaurantDiscountEnabled;
    }

    @Override
    public void initCouponText(TakeawayOrderData.Data1Bean data1) {
        // A positive count is shown in black, followed by the "available" string. Zero or less
        // shows the no-availability text in the hint colour.
        if (data1.getCouponCount() > 0) {
            tv_coupon.setText(data1.getCouponCount() + ArmsUtils.getString(this, R.string.zhang_available));
            tv_coupon.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.black));
        } else {
            tv_coupon.setText(ArmsUtils.getString(this, R.string.public_no_availability));
            tv_coupon.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_hint_color));
        }
        // Resets the discount total to 0, and setTvPreferentialAmount then hides its row.
        setTvPreferentialAmount(0.00);
    }

    @Override
    public void setTvRealAmount(double amount) {
        // The amount is rounded with getScaleAmount before it is turned into plain text.
        tv_total_amount.setText(String.valueOf(MoneyUtils.getPlainString(MoneyUtils.getScaleAmount(amount))));
    }

    @Override
    public void setTvPreferentialAmount(double amount) {
        // Math.abs lets a negative discount show its row as well. For example, -1.5 makes it
        // visible, and only an exact 0 hides it.
        if (Math.abs(amount) > 0) {
            ll_preferential.setVisibility(View.VISIBLE);
        } else {
            ll_preferential.setVisibility(View.GONE);
        }


        // The text is set even when the row is hidden, using the one-scale rounding.
        tv_preferential_total_amount.setText(MoneyUtils.getPlainString(MoneyUtils.getOneScaleAmount(amount)));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bindView();
        // The corner radius of 9 is in pixels, because GradientDrawable.setCornerRadius takes
        // pixels.
        mConfirmPayGrad = new GradientDrawable();
        mConfirmPayGrad.setColor(themeColor);
        mConfirmPayGrad.setCornerRadius(9);
        btn_confirm_pay_order.setBackground(mConfirmPayGrad);
        // initIntent runs only after bindView, because it writes into rv_food and shopName.
        initIntent();
        // Logged-out users are sent to login under request code 1. The order data is fetched only
        // for a logged-in member, here or once the login returns.
        if (!SApplication.getLoginState()) {
            startActivityForResult(new Intent(this, LoginOrRegisterActivity.class), 1);
        } else {
            // The order data is fetched with the inherited memberId.
            mPresenter.getComfirmTakeawayOrderData(memberId);
        }
        // 预设电话号码
        etTelephone.setText((String) SPUtils.get(this, "phone", ""));
        // 设置协议
        initProtocolListener();
        // The button starts grey and disabled with the flag cleared, so a tap sends nothing until
        // setConfirmOrderBtnStatus(true) is called.
        setConfirmOrderBtnStatus(false);
        // Converts 5 dp to pixels for the card radius. The 14 dp shadow elevation is converted in
        // the same way on each call below.
        mRadius = QMUIDisplayHelper.dp2px(this, 5);
        cl_item_layout.setRadiusAndShadow(mRadius, QMUIDisplayHelper.dp2px(this, mShadowElevationDp), mShadowAlpha);
        cl_item2_layout.setRadiusAndShadow(mRadius, QMUIDisplayHelper.dp2px(this, mShadowElevationDp), mShadowAlpha);
        cl_item3_layout.setRadiusAndShadow(mRadius, QMUIDisplayHelper.dp2px(this, mShadowElevationDp), mShadowAlpha);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout id that the base activity inflates for this screen.
        return R.layout.activity_fetch_self;
    }

    /**
     * view的操作
     */
    private void bindView() {
        // Each id must exist in activity_fetch_self with the type it is cast to, or the cast or a
        // later call fails.
        etTelephone = (EditText) findViewById(R.id.fetch_self_telephone_et);
        tvTime = (TextView) findViewById(R.id.fetch_self_time_tv);
        clTimeLayout = (ConstraintLayout) findViewById(R.id.fetch_self_time_cl);
        rv_food = (RecyclerView) findViewById(R.id.fetch_self_food_list_rv);
        shopName = (TextView) findViewById(R.id.tv_fetch_self_shop_name);
        tv_remake = (TextView) findViewById(R.id.tv_fetch_self_remark);
        tv_coupon = (TextView) findViewById(R.id.tv_fetch_self_coupon);
        ll_preferential = (LinearLayout) findViewById(R.id.ll_preferential);
        tv_preferential_title = (TextView) findViewById(R.id.tv_preferential_title);
        tv_preferential_total_amount = (TextView) findViewById(R.id.tv_preferential_total_amount);
        tv_total_amount = (TextView) findViewById(R.id.tv_total_amount);
        tv_fetch_self_lunch_box = (TextView) findViewById(R.id.fetch_self_lunch_box_tv);
        tv_launch_box_cost = (TextView) findViewById(R.id.tv_fetch_self_launch_box_cost);
        linePay = (RadioButton) findViewById(R.id.rb_online_pay);
        deliveryPay = (RadioButton) findViewById(R.id.rb_pay_on_delivery);
        rl_restaurant_discount_layout = (RelativeLayout) findViewById(R.id.rl_restaurant_discount_layout);
        tv_restaurant_discount_title = (TextView) findViewById(R.id.tv_restaurant_discount_title);
        tv_restaurant_discount_amount = (TextView) findViewById(R.id.tv_restaurant_discount_amount);
        sw_restaurant_discount = (SwitchCompat) findViewById(R.id.sw_restaurant_discount);
        rl_select_coupon = (RelativeLayout) findViewById(R.id.rl_select_coupon);
        tv_select_coupon_name = (TextView) findViewById(R.id.tv_select_coupon_name);
        tv_select_coupon_amount = (TextView) findViewById(R.id.tv_select_coupon_amount);
        cb_protocol = (CheckBox) findViewById(R.id.cb_protocol);
        btn_confirm_pay_order = (Button) findViewById(R.id.btn_confirm_pay_order);
        cl_item_layout = (QMUIConstraintLayout) findViewById(R.id.cl_item_layout);
        cl_item2_layout = (QMUIConstraintLayout) findViewById(R.id.cl_item2_layout);
        cl_item3_layout = (QMUIConstraintLayout) findViewById(R.id.cl_item3_layout);

        // Every clickable view below is given this activity as its listener, so all clicks pass
        // through onClick.
        findViewById(R.id.left_back).setOnClickListener(this);

        findViewById(R.id.tv_fetch_self_remark).setOnClickListener(this);
        findViewById(R.id.fetch_self_order_remake_arrow).setOnClickListener(this);

        findViewById(R.id.tv_fetch_self_coupon).setOnClickListener(this);
        findViewById(R.id.fetch_self_coupon_arrow).setOnClickListener(this);
        findViewById(R.id.fetch_self_time_cl).setOnClickListener(this);

        findViewById(R.id.btn_confirm_pay_order).setOnClickListener(this);

        findViewById(R.id.fetch_self_view_maps_tv).setOnClickListener(this);
        findViewById(R.id.tv_to_enter_discount).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
    }

    /**
     * 点击事件经 AndroidAOP 切面分发到实际处理方法
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        // Describes the real handler to AndroidAOP: its name, the ViewOnClickCut cut class, the
        // View argument and the void return. The Invoke class is the callable that reaches the
        // real method. joinPointExecute runs the cut, which decides whether the real handler is
        // called.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(FetchSelfFoodActivity.class, this, "onClick",
                "onClick$$1427858d404a33e7f9a143eec49a9a57$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new FetchSelfFoodActivity$Invoke81b1f05dd463463128991981f7272719());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void onClick$$1427858d404a33e7f9a143eec49a9a57$$AndroidAOP(View v) {
        // Routes by view id. Each pair of a text and its arrow triggers the same action, and ids
        // not matched here are ignored.
        int id = v.getId();
        if (id == R.id.left_back) {
            finish();
        } else if (id == R.id.tv_fetch_self_remark || id == R.id.fetch_self_order_remake_arrow) {
            // Passes the current remark text, so the remark screen can start from it.
            mPresenter.toSetRemark(this, tv_remake.getText().toString());
        } else if (id == R.id.tv_fetch_self_coupon || id == R.id.fetch_self_coupon_arrow || id == R.id.tv_to_enter_discount) {
            // A logged-out user logs in first. After a successful login, onActivityResult reloads
            // the order data, and the user must tap again to see the coupons.
            if (!SApplication.getLoginState()) {
                startActivityForResult(new Intent(this, LoginOrRegisterActivity.class), COUPON_GO_LOGIN);
            } else {
                mPresenter.beUsableCoupon(this);
            }
        } else if (id == R.id.fetch_self_time_cl) {
            mPresenter.showChooseDeliveryTimeDialog(this);
        } else if (id == R.id.btn_confirm_pay_order) {
            // Submits only when ViewUtils.isNotFastClick() returns true and the flag is set. The
            // button is disabled before submitting, so a second tap cannot send another order.
            if (ViewUtils.isNotFastClick() && mConfirmPayOrderBtnEnabled) {
                // 禁用
                setConfirmOrderBtnStatus(false);
                submitOrder();
            }
        } else if (id == R.id.fetch_self_view_maps_tv) {
            // Starts the route screen with no extras.
            Intent intent = new Intent(this, RoutePlanningActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_protocol) {
            if (mPresenter != null) {
                mPresenter.getAppClause();
            }
        }
    }

    @Override
    public void setTvDeliverTime(String time) {
        // The presenter supplies the chosen pickup time as display text.
        tvTime.setText(time);
    }

    @Override
    public void submitSuccess(sumbitTakeawayResult result) {
        // Passes the server's submit result to the presenter, which opens the payment step.
        mPresenter.startPayActivity(this, result);
    }

    @Override
    public String getPhone() {
        return etTelephone.getText().toString();
    }

    @Override
    public int getMenuType() {
        return menuType;
    }

    @Override
    public String getOrderRemarksText() {
        return tv_remake.getText().toString();
    }

    @Override
    public String getDeliverTimeText() {
        // Returns an empty string rather than null when the time view has no text.
        return tvTime.getText() != null ? tvTime.getText().toString() : "";
    }

    @Override
    public int getCurrentPayType() {
        // Online payment maps to 2 and any other state to 1, including when neither button is
        // checked.
        return linePay.isChecked() ? 2 : 1;
    }

    @Override
    public void setLunchBoxCost(double cost) {
        // Compares the raw bits, so only +0.0 hides the lunch box row. For example, 0.0 hides it,
        // -0.0 shows it, and 1.5 shows 1.5 through the money_format string.
        if (Double.doubleToLongBits(cost) != 0) {
            tv_launch_box_cost.setText(String.format(getString(R.string.money_format), cost));
            tv_launch_box_cost.setVisibility(View.VISIBLE);
            tv_fetch_self_lunch_box.setVisibility(View.VISIBLE);
        } else {
            tv_launch_box_cost.setVisibility(View.GONE);
            tv_fetch_self_lunch_box.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDeliveryVisibility(int visibility) {
        deliveryPay.setVisibility(visibility);
    }

    @Override
    public void setOnlinePaymentVisibility(int visibility) {
        // Only the value 4 (View.INVISIBLE) selects cash on delivery. View.GONE and View.VISIBLE
        // leave the current selection alone.
        if (visibility == 4) {
            deliveryPay.setChecked(true);
        }
        linePay.setVisibility(visibility);
    }

    @Override
    public void setAppClause(ClauseInfo clauseDetails) {
        // Opens the agreement page only when the first clause and its content are both non-null;
        // otherwise nothing happens.
        if (clauseDetails != null && clauseDetails.getData() != null && !clauseDetails.getData().isEmpty()
                && clauseDetails.getData().get(0) != null && clauseDetails.getData().get(0).getContent() != null) {
            ClauseInfo.DataBean dataBean = clauseDetails.getData().get(0);
            WebActivity.startWebActivity_title_content(this, getString(R.string.fetch_self_service_agreement),
                    dataBean.getContent(), 0, true);
        }
    }

    @Override
    public void setRestaurantDiscount(String title, double amount) {
        // A non-empty title shows the discount row and binds the switch. An empty or null title
        // removes the discount.
        if (!TextUtils.isEmpty(title)) {
            rl_restaurant_discount_layout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(title)) {
                tv_restaurant_discount_title.setText(title);
                tv_restaurant_discount_title.setVisibility(View.VISIBLE);
            } else {
                tv_restaurant_discount_title.setVisibility(View.GONE);
            }
            // The amount is shown after the preferential-offer string and a "$" sign.
            tv_restaurant_discount_amount.setText(ArmsUtils.getString(this, R.string.preferential_offer) + "$" + MoneyUtils.getPlainString(amount));
            tv_restaurant_discount_amount.setVisibility(View.VISIBLE);
            // The switch is synced before this call's listener is attached, so syncing it does not
            // trigger a recalculation through that listener.
            sw_restaurant_discount.setChecked(mRestaurantDiscountEnabled);
            sw_restaurant_discount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        setRestaurantDiscountEnabled(FetchSelfFoodActivity.this, true);
                        tv_restaurant_discount_amount.setVisibility(View.VISIBLE);
                    } else {
                        // 未启用
                        setRestaurantDiscountEnabled(FetchSelfFoodActivity.this, false);
                        tv_restaurant_discount_amount.setVisibility(View.GONE);
                    }
                    // The flag changes before updateBillPrice runs, so isRestaurantDiscountEnabled
                    // already returns the new state.
                    mPresenter.updateBillPrice();
                }
            });
        } else {
            // 移除商家优惠活动
            mRestaurantDiscountEnabled = false;
            // Removing the listener stops later switch changes from turning the discount back on.
            sw_restaurant_discount.setOnCheckedChangeListener(null);
            rl_restaurant_discount_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSelectCoupon(String name, double amount) {
        // An empty or null name hides the coupon row. Otherwise the amount is shown with a "-$"
        // prefix.
        if (!TextUtils.isEmpty(name)) {
            tv_select_coupon_name.setText(name);
            tv_select_coupon_amount.setText("-$" + MoneyUtils.getPlainString(amount));
            rl_select_coupon.setVisibility(View.VISIBLE);
        } else {
            rl_select_coupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTvSelectedCoupon(String text) {
    }

    /**
     * 设置确认发单按钮 是否可用
     *
     * @param enabled 是否可用
     */
    public void setConfirmOrderBtnEnabled(boolean enabled) {
        // Sets only the flag and the colour: grey when disabled, the theme colour when enabled,
        // with white text either way. Clickability is left to setConfirmOrderBtnStatus.
        mConfirmPayOrderBtnEnabled = enabled;
        if (!enabled) {
            mConfirmPayGrad.setColor(ArmsUtils.getColor(SApplication.getAppContext(), com.jaydenxiao.common.R.color.theme_grey_color));
            btn_confirm_pay_order.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_white_color));
        } else {
            mConfirmPayGrad.setColor(themeColor);
            btn_confirm_pay_order.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_white_color));
        }
        // The gradient is set again because the protocol listener may have replaced the background
        // with plain black.
        btn_confirm_pay_order.setBackground(mConfirmPayGrad);
    }

    /**
     * Sets clickable, enabled, the flag and the colour together, so the button's look and the
     * click check stay in step.
     */
    public void setConfirmOrderBtnStatus(boolean enabled) {
        btn_confirm_pay_order.setClickable(enabled);
        btn_confirm_pay_order.setEnabled(enabled);
        setConfirmOrderBtnEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results for request codes not listed below are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SET_REMARK:
                String remark = null;
                if (data != null) {
                    remark = data.getStringExtra("remark");
                }
                if (TextUtils.isEmpty(remark)) {
                    tv_remake.setText("");
                    tv_remake.setHint(ArmsUtils.getString(this, R.string.order_remarks_hint));
                } else {
                    tv_remake.setText(remark);
                }
                break;
            case SET_COUPON:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {//获取选中的优惠券
                        mPresenter.toCouponActivityReturnResult(bundle);
                    }
                }
                break;
            case 1:
            case COUPON_GO_LOGIN:
            case SUBMIT_ORDER_GO_LOGIN:
                // 登录成功后取当前会员并获取订单数据
                if (resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
                    memberId = SApplication.getInstance().getMemberId();
                    mPresenter.getComfirmTakeawayOrderData(memberId);
                }
                break;
        }

    }

    @Override
    public void showLoading() {
        // Shows a progress dialog with the loading text; hideLoading cancels it.
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Preconditions.checkNotNull throws on a null message before the toast is made.
        Preconditions.checkNotNull(message);
        ArmsUtils.makeText(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        // Preconditions.checkNotNull throws on a null intent before the activity is started.
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view, then injects this
        // activity.
        DaggerTakeAwayFoodComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }


}
