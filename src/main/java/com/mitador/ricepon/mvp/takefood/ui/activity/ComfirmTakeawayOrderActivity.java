/*
 * Confirmation screen for a takeaway order. It reads the restaurant, menu type and cart from the
 * launching intent and hands them to the presenter. It then shows the prices, fees, coupons,
 * delivery times and address that the presenter pushes back through the contract's View callbacks,
 * while the presenter reads pay type, remarks, delivery-time text and the discount flag back
 * through getters. Clicks enter onClick, which wraps the real handler in an AOP join point tied to
 * the ViewOnClickCut class. The login, address, remark and coupon screens are started for a
 * result, and onActivityResult routes each answer by request and result code.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.ViewUtils;
import com.mitador.ricepon.di.component.DaggerComfirmTakeawayOrderComponent;
import com.mitador.ricepon.di.module.ComfirmTakeawayOrderModule;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.sumbitTakeawayResult;
import com.mitador.ricepon.mvp.home.utils.FoodBeanUtil;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.takefood.contract.ComfirmTakeawayOrderContract;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;
import com.mitador.ricepon.mvp.takefood.presenter.ComfirmTakeawayOrderPresenter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.nearby.OrderRemarkActivity;
import com.joe.ricepon.function.personal.AddOrEditReceiptAddressActivity;
import com.joe.ricepon.function.personal.ReceiptAddressListActivity;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @Description 外卖确认订单
 */
public class ComfirmTakeawayOrderActivity extends ISupportActivity<ComfirmTakeawayOrderPresenter> implements ComfirmTakeawayOrderContract.View, View.OnClickListener {

    // ========================================================================================
    // 页面元素
    // ========================================================================================
    RelativeLayout rl_title;
    TextView tv_title;
    RelativeLayout rl_top_container;
    FrameLayout rl_modify_complete;//商品编辑完成按钮
    TextView tv_modify_complete;//商品编辑完成
    TextView tv_modify_food;//商品编辑
    TextView tv_address;//收货地址
    TextView tv_user_info;//联系人信息
    TextView tv_deliverTime;//配送时间显示
    TextView tv_restaurant_name;//商家店铺名称
    TextView tv_selected_coupon;
    TextView tv_to_enter_discount;//是否输入折扣码
    TextView tv_order_remarks;

    RelativeLayout rl_box_fee;//打包费布局；
    RelativeLayout rl_distribution_fee;//配送费布局
    TextView tv_distribution_fee;//配送费
    TextView tv_box_fee;//打包费
    TextView tv_delivery_tip;//送餐员标签

    LinearLayout ll_preferential;//优惠金额整个布局
    TextView tv_preferential_title;//优惠金额标题
    TextView tv_preferential_total_amount;//优惠金额
    TextView tv_total_amount;//总计金额

    ListView food_listView;
    RadioGroup rg_pay_type;//支付方式切换布局
    RadioButton rb_online_payment;//线上支付按钮
    RadioButton rb_pay_on_delivery;//外卖支付按钮

    RelativeLayout rl_restaurant_discount_layout;//折扣布局
    TextView tv_restaurant_discount_title;//折扣标题
    TextView tv_restaurant_discount_amount;//折扣金额
    SwitchCompat sw_restaurant_discount;//折扣使用开关

    RelativeLayout rl_select_coupon;//优惠卷布局
    TextView tv_select_coupon_name;//优惠卷名称
    TextView tv_select_coupon_amount;//优惠金额

    QMUIRoundButton btn_confirm_pay_order;//提交订单按钮


    public static boolean switch_address_from_comfirm_page = false;


    // ========================================================================================
    // 普通成员变量
    // ========================================================================================

    //取餐方式
    private int menuType;
    //当前选择支付方式
    private int currentPayType = DefaultConfig.PAYMENT_TYPES_ONLINE;//1代表外卖支付,2在线支付
    //选中的地址
    private ReceiptAddressInfo mAddressInfo;
    //商家详情
    private RestaurantDetails.DataBean mRestaurantDetails;
    //备注标签列表
    private List<String> mLable;
    //优惠卷和送达时间列表bean
    private TakeawayOrderData.Data1Bean mCouponCountAndDeliverTimes;

    /**
     * Rounded background for the submit button. It is created in initData and recolored in place
     * by setConfirmOrderBtnEnabled, so it must exist before that method runs.
     */
    private GradientDrawable mConfirmPayGrad = null;
    /**
     * Starts true, so the first setRestaurantDiscount call never sees an off-to-on change and
     * makes no extra bill update. It turns false whenever the discount row is hidden or the switch
     * is off.
     */
    private boolean mRestaurantDiscountEnabled = true;//商家折扣是否启用
    /**
     * Logical flag checked by the submit tap, separate from the view's clickable and enabled
     * state. setConfirmOrderBtnEnabled changes this flag and the color, while
     * setConfirmOrderBtnStatus changes only clickability.
     */
    private boolean mConfirmPayOrderBtnEnabled = true;//提交订单按钮是否启用


// ========================================================================================
// 初始化
// ========================================================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky registration means events posted before this screen opened are still delivered
        // when it registers.
        EventBus.getDefault().registerSticky(this);

    }

    /**
     * Looks up every view and attaches this activity as their click listener. initData calls it
     * first because every later step touches these fields.
     */
    private void bindView() {
        //titlebar
        rl_title = findViewById(R.id.rl_title);
        tv_title = findViewById(R.id.tv_title);
        rl_top_container = findViewById(R.id.rl_top_container);

        //上方信息
        rl_modify_complete = findViewById(R.id.rl_modify_complete);
        tv_modify_complete = findViewById(R.id.tv_modify_complete);
        tv_modify_food = findViewById(R.id.tv_modify_food);
        tv_address = findViewById(R.id.tv_address);
        tv_user_info = findViewById(R.id.tv_user_info);
        tv_deliverTime = findViewById(R.id.tv_deliverTime);
        tv_restaurant_name = findViewById(R.id.tv_restaurant_name);
        tv_selected_coupon = findViewById(R.id.tv_selected_coupon);
        tv_to_enter_discount = findViewById(R.id.tv_to_enter_discount);
        tv_order_remarks = findViewById(R.id.tv_order_remarks);

        //商品菜单
        food_listView = findViewById(R.id.food_listView);

        //价格信息
        rl_box_fee = findViewById(R.id.rl_box_fee);
        rl_distribution_fee = findViewById(R.id.rl_distribution_fee);
        tv_distribution_fee = findViewById(R.id.tv_distribution_fee);
        tv_box_fee = findViewById(R.id.tv_box_fee);
        tv_delivery_tip = findViewById(R.id.tv_delivery_tip);

        ll_preferential = findViewById(R.id.ll_preferential);
        tv_preferential_title = findViewById(R.id.tv_preferential_title);
        tv_preferential_total_amount = findViewById(R.id.tv_preferential_total_amount);
        tv_total_amount = findViewById(R.id.tv_total_amount);

        //底部信息
        rg_pay_type = findViewById(R.id.rg_pay_type);
        rb_online_payment = findViewById(R.id.rb_online_payment);
        rb_pay_on_delivery = findViewById(R.id.rb_pay_on_delivery);

        rl_restaurant_discount_layout = findViewById(R.id.rl_restaurant_discount_layout);
        tv_restaurant_discount_title = findViewById(R.id.tv_restaurant_discount_title);
        tv_restaurant_discount_amount = findViewById(R.id.tv_restaurant_discount_amount);
        sw_restaurant_discount = findViewById(R.id.sw_restaurant_discount);

        rl_select_coupon = findViewById(R.id.rl_select_coupon);
        tv_select_coupon_name = findViewById(R.id.tv_select_coupon_name);
        tv_select_coupon_amount = findViewById(R.id.tv_select_coupon_amount);

        btn_confirm_pay_order = findViewById(R.id.btn_confirm_pay_order);

        // Every view registered here reaches onClick, which dispatches on the view id.
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);
        tv_deliverTime.setOnClickListener(this);
        tv_modify_food.setOnClickListener(this);
        rl_modify_complete.setOnClickListener(this);
        tv_order_remarks.setOnClickListener(this);
        tv_to_enter_discount.setOnClickListener(this);
        tv_selected_coupon.setOnClickListener(this);
        btn_confirm_pay_order.setOnClickListener(this);
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_comfirm_takeaway_order2;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        bindView();
        mConfirmPayGrad = new GradientDrawable();
        mConfirmPayGrad.setColor(themeColor);
        // setCornerRadius takes pixels, so this radius does not scale with screen density.
        mConfirmPayGrad.setCornerRadius(9);
        btn_confirm_pay_order.setBackground(mConfirmPayGrad);
        tv_preferential_title.setText(ArmsUtils.getString(this, R.string.preferential_offer) + ":");
        // The button starts grey and logically disabled. A tap before
        // setConfirmOrderBtnEnabled(true) only shows a message.
        setConfirmOrderBtnEnabled(false);
        // Must come before initViewData, which dereferences mRestaurantDetails set inside
        // initIntent.
        initIntent();
        initViewData(MyOrderManager.getInstance().getDeliveryType());
        initPayTypeListener();
    }

    /**
     * Fills in the restaurant name and the courier label, which places a provider name between two
     * string resources. Type 1 is tested on the argument and type 2 on MyOrderManager's current
     * value; any other value uses the restaurant's own name.
     */
    public void initViewData(int deliveryType) {
        tv_restaurant_name.setText(mRestaurantDetails.getRestaurantName());
        if (deliveryType == 1) {
            tv_delivery_tip.setText(ArmsUtils.getString(this, R.string.delivery_tip_left) + "zeek" + ArmsUtils.getString(this, R.string.delivery_tip_right));
        } else {
            if (MyOrderManager.getInstance().getDeliveryType() == 2) {
                tv_delivery_tip.setText(ArmsUtils.getString(this, R.string.delivery_tip_left) + "lalamove" + ArmsUtils.getString(this, R.string.delivery_tip_right));
            } else {
                tv_delivery_tip.setText(ArmsUtils.getString(this, R.string.delivery_tip_left) + mRestaurantDetails.getRestaurantName() + ArmsUtils.getString(this, R.string.delivery_tip_right));
            }
        }
    }

    @Override
    public void initTheme() {
        rl_top_container.setBackgroundColor(themeColor);
        rl_title.setBackgroundColor(themeColor);
    }

    @Override
    public void initTopBar() {
        tv_title.setText(getString(R.string.confirm_order));
        rl_title.setBackgroundColor(themeColor);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the component with this activity as the module's View, then injects this
        // activity's fields.
        DaggerComfirmTakeawayOrderComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .comfirmTakeawayOrderModule(new ComfirmTakeawayOrderModule(this))
                .build()
                .inject(this);
    }


    /**
     * 获取价格清单接口
     */
    private void initIntent() {
        // Expects the launching intent to carry extras, since the bundle is used without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        menuType = bundle.getInt("menuType", DefaultConfig.MENU_TYPE_TAKEAWAY);
        mRestaurantDetails = (RestaurantDetails.DataBean) bundle.getSerializable("restaurant");
        // The foodlist extra wraps the cart as its first element: [[itemA, itemB]] gives
        // cartFoodList [itemA, itemB]. A null list, an empty list or a null first element falls
        // back to an empty cart.
        ArrayList foodList = bundle.getParcelableArrayList("foodlist");
        ArrayList cartFoodList;
        if (foodList != null && !foodList.isEmpty() && foodList.get(0) != null) {
            cartFoodList = (ArrayList) foodList.get(0);
        } else {
            cartFoodList = new ArrayList<>();
        }
        FoodBeanUtil.INSTANCE.initFoodBean(this, cartFoodList);

        mPresenter.initParmas(menuType, mRestaurantDetails, cartFoodList);//必须首先调用
        mPresenter.initPrice();//必须调用
        // Runs after the parameters and the initial price are set, requesting the order data for
        // the current memberId.
        mPresenter.getComfirmTakeawayOrderData(memberId);
    }

    /**
     * 初始化支付方式
     */
    private void initPayTypeListener() {
        // Keeps both radio buttons and currentPayType in step with the checked id. Any id other
        // than the online button counts as pay on delivery.
        rg_pay_type.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rb_online_payment) {//在线支付
                rb_online_payment.setChecked(true);
                rb_pay_on_delivery.setChecked(false);
                currentPayType = DefaultConfig.PAYMENT_TYPES_ONLINE;
            } else {
                rb_online_payment.setChecked(false);
                rb_pay_on_delivery.setChecked(true);
                currentPayType = DefaultConfig.PAYMENT_TYPES_DELIVERY;
            }

        });
    }

    /**
     * 填充地址显示
     */
    private void setAddress() {
        // Expects mAddressInfo to be non-null. The address line is currentAddress plus address
        // when currentAddress is set; otherwise it joins city, area and address and skips blank
        // parts. The contact line is receiver, then sex in parentheses, then phone. For example,
        // receiver X with sex 2 and phone P gives "X( <lady string>)  P", and a sex other than 1
        // or 2 leaves empty parentheses.
        tv_address.setVisibility(View.VISIBLE);
        String sexString = "";
        if (mAddressInfo.getSex() == 1) {//男
            sexString = " " + ArmsUtils.getString(this, R.string.man);
        } else if (mAddressInfo.getSex() == 2) {//女
            sexString = " " + ArmsUtils.getString(this, R.string.lady);
        }

        String location = "";
        // When currentAddress is present, the city and area fields are not used at all.
        if (!TextUtil.isEmptyOrNullOrUndefined(mAddressInfo.getCurrentAddress())) {
            location = mAddressInfo.getCurrentAddress() + mAddressInfo.getAddress();
        } else {
            if (!TextUtil.isEmptyOrNullOrUndefined(mAddressInfo.getCityTw())) {
                location += mAddressInfo.getCityTw();
            }
            if (!TextUtil.isEmptyOrNullOrUndefined(mAddressInfo.getAreaTw())) {
                location += mAddressInfo.getAreaTw();
            }

            if (!TextUtil.isEmptyOrNullOrUndefined(mAddressInfo.getAddress())) {
                location += mAddressInfo.getAddress();
            }
        }
        tv_address.setText(location);

        String receiver = "";
        String phone = "";
        if (!TextUtil.isEmptyOrNullOrUndefined(mAddressInfo.getReceiver())) {
            receiver = mAddressInfo.getReceiver();
        }
        receiver = receiver + "(" + sexString + ")  ";
        if (!TextUtil.isEmptyOrNullOrUndefined(mAddressInfo.getPhone())) {
            phone = mAddressInfo.getPhone();
        }
        receiver = receiver + phone;
        tv_user_info.setText(receiver);
    }


    // ========================================================================================
    // 生命周期
    // ========================================================================================

    @Override
    public void killMyself() {
        finish();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message instead of showing a toast.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }


    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void showLoading() {
        CustomProgressDialog.createDialog(this).setMessage(ArmsUtils.getString(this, R.string.now_loading)).show();
    }

    @Override
    public void hideLoading() {
        CustomProgressDialog.cancelDialog();
    }

    @Override
    public void setFoodAdapter(BaseAdapter adapter) {
        food_listView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Matched on resultCode before requestCode, so a successful login from either login launch
        // (requests 1 and 2) refreshes memberId and reloads the order data.
        if (resultCode == DefaultConfig.LOGIN_RESULT_CODE) {//登录成功后得到当前用户信息
            memberId = SApplication.getInstance().getMemberId();
            mPresenter.getComfirmTakeawayOrderData(memberId);
        } else if (requestCode == 3) {//地址
            // A returned address is shown and the delivery fee is queried again for it.
            if (resultCode == DefaultConfig.RESULT_CODE_PROCESS_SUCCESS) {
                mAddressInfo = (ReceiptAddressInfo) data.getSerializableExtra("address");
                setAddress();
                mPresenter.queryDeliveryFeeByTakeaway();
            } else if (resultCode == DefaultConfig.LOGIN_RESULT_CODE) {//登录成功后得到当前用户信息
                mPresenter.getComfirmTakeawayOrderData(memberId);
            } else {
                // Any other result clears the selection, so getAddressInfo returns null and the
                // placeholder prompts come back.
                mAddressInfo = null;
                tv_user_info.setText(ArmsUtils.getString(this, R.string.username_contact));
                tv_address.setText(ArmsUtils.getString(this, R.string.Please_fill_in_the_address));
            }
        } else if (requestCode == 4) {
            // The remark is read only for RESULT_REMARK. An empty remark clears the text and
            // restores the hint.
            if (resultCode == OrderRemarkActivity.RESULT_REMARK) {
                String remark = data.getStringExtra("remark");
                if (TextUtils.isEmpty(remark)) {
                    tv_order_remarks.setText("");
                    tv_order_remarks.setHint(ArmsUtils.getString(this, R.string.order_remarks_hint));
                } else {
                    tv_order_remarks.setText(remark);
                }
            }
        } else if (requestCode == 5) {//优惠券选择
            // Only RESULT_OK with non-null extras reaches the presenter; any other result keeps
            // the current coupon state.
            if (resultCode == RESULT_OK) {
                Bundle cData = data.getExtras();
                if (cData != null) {
                    mPresenter.toCouponActivityReturnResult(cData);
                }
            }
        }
    }

    @AopKeep
    public final void onClick$$ba58623080448e64167d23ab969de44e$$AndroidAOP(View view) {
        // Real click handling, reached through the join point's invoker rather than directly from
        // the view.
        int viewId = view.getId();
        if (viewId == R.id.rl_back) {
            killMyself();
        } else if (viewId == R.id.rl_address) {//收货地址更改
            // Login is started with request 1, and its result is caught by the LOGIN_RESULT_CODE
            // check in onActivityResult.
            if (!SApplication.getLoginState()) {
                //需要登录
                startActivityForResult(new Intent(this, LoginOrRegisterActivity.class), 1);
            } else {//登陆了去添加地址
                Intent intent = new Intent();
                intent.putExtra("fromType", 1);
                // With an address already chosen, the list screen opens and receives that
                // address's id; without one, the add screen opens. Both answer under request 3.
                if (mAddressInfo != null) {//地址列表
                    intent.setClass(ComfirmTakeawayOrderActivity.this, ReceiptAddressListActivity.class);
                    intent.putExtra("addressId", mAddressInfo.getId());

                } else {//添加地址
                    intent.setClass(ComfirmTakeawayOrderActivity.this, AddOrEditReceiptAddressActivity.class);
                }
                startActivityForResult(intent, 3);
            }
        } else if (viewId == R.id.tv_deliverTime) {//送达时间数据加载完了才能选择
            if (!(mCouponCountAndDeliverTimes == null || mCouponCountAndDeliverTimes.getTimeList() == null || mCouponCountAndDeliverTimes.getTimeList().size() <= 0)) {
                // Also drops rapid repeat taps, so the time dialog is not opened twice.
                if (ViewUtils.isNotFastClick()) {
                    mPresenter.showChooseDeliveryTimeDialog();
                }
            }
        } else if (viewId == R.id.tv_modify_food) {//编辑商品
            // Swaps the edit button for the done button and puts the presenter's food adapter into
            // edit mode; the done branch reverses both.
            tv_modify_food.setVisibility(View.INVISIBLE);
            rl_modify_complete.setVisibility(View.VISIBLE);
            mPresenter.getTakeawayFoodListAdapter().setEdit(true);
        } else if (viewId == R.id.rl_modify_complete) {//编辑完成
            tv_modify_food.setVisibility(View.VISIBLE);
            rl_modify_complete.setVisibility(View.INVISIBLE);
            mPresenter.getTakeawayFoodListAdapter().setEdit(false);
        } else if (viewId == R.id.tv_order_remarks) {//餐厅备注
            Intent intent = new Intent(ComfirmTakeawayOrderActivity.this, OrderRemarkActivity.class);
            if (mLable != null && mLable.size() > 0) {//如果有备注标签
                // This cast needs mLable to be an ArrayList at runtime, since returnRemarkLable
                // stores whatever list it is given.
                intent.putStringArrayListExtra("labeList", (ArrayList<String>) mLable);
            }
            // The current remark goes along so the remark screen starts from it, and the answer
            // returns under request 4.
            intent.putExtra("remark", tv_order_remarks.getText().toString());
            startActivityForResult(intent, 4);
        } else if (viewId == R.id.tv_selected_coupon
                || viewId == R.id.tv_to_enter_discount) {//要跳转到优惠券界面必须登录
            if (!SApplication.getLoginState()) {
                //需要登录
                Intent intent = new Intent(ComfirmTakeawayOrderActivity.this, LoginOrRegisterActivity.class);
                // Request 2 is also handled by the resultCode-first login check.
                startActivityForResult(intent, 2);
            } else {
                mPresenter.beUsableCoupon();
            }

        } else if (viewId == R.id.btn_confirm_pay_order) {
            // The same isNotFastClick gate as the delivery-time tap: a false result drops the click.
            if (!ViewUtils.isNotFastClick()) {
                return;
            }
            if (mConfirmPayOrderBtnEnabled) {
                // The view is made unclickable before submitting, so repeat taps cannot send a
                // second order until setConfirmOrderBtnStatus(true) is called.
                setConfirmOrderBtnStatus(false);
                mPresenter.submitOrder(memberId);
            } else {//确认订单按钮不可点击时
                // A null order data means it never loaded; data that is present but still disabled
                // is reported as an address outside the delivery range.
                if (mCouponCountAndDeliverTimes == null) {
                    showMessage(ArmsUtils.getString(this, R.string.data_loading_failed));
                } else {
                    showMessage(ArmsUtils.getString(this, R.string.takeaway_selected_address_not_within_delivery_range));
                }
            }

        }
    }

    /**
     * 点击事件经由 ViewOnClickCut 切面转发
     */
    @Override
    @AopKeep
    public void onClick(View view) {
        // Packs the target, the method names, the argument types and the View argument together
        // with an invoker that calls the real handler. joinPointExecute then hands control to the
        // library.
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(ComfirmTakeawayOrderActivity.class, this, "onClick",
                "onClick$$ba58623080448e64167d23ab969de44e$$AndroidAOP");
        // Must match the aspect's fully qualified class name, or the join point is not linked to
        // that cut.
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{view}, new ComfirmTakeawayOrderActivity$Invokebac49c27a85ab6fbf5e6660f671ad5dd());
        point.joinPointExecute(null);
    }

    @Override
    public String getOrderRemarksText() {
        // Trimmed, so leading and trailing whitespace from the remark screen is dropped.
        return tv_order_remarks.getText().toString().trim();
    }

    public String getAddressText() {
        return tv_address.getText().toString().trim();
    }

    public int getRestaurantId() {
        return mRestaurantDetails.getId();
    }

    @Override
    public int getCurrentPayType() {
        return currentPayType;
    }

    @Override
    public int getMenuType() {
        return menuType;
    }

    @Override
    public int getMemberId() {
        return memberId;
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public String getDeliverTimeText() {
        // Returns whatever setTvDeliverTime last displayed, trimmed; the chosen time exists only
        // as label text.
        return tv_deliverTime.getText().toString().trim();
    }

    @Override
    public void setBoxFeeVisibility(int visibility) {
        rl_box_fee.setVisibility(visibility);
    }

    @Override
    public void setTvBoxFee(double BoxFee) {
        tv_box_fee.setText("$" + MoneyUtils.getPlainString(BoxFee));
    }

    @Override
    public void setLunchBoxCost(double lunchBoxCost) {

    }

    @Override
    public void returnCouponCountAndDeliverTimes(TakeawayOrderData.Data1Bean coupondata) {
        // Stored before initCouponText, which reads the field; the delivery-time and submit taps
        // also test this field for null.
        mCouponCountAndDeliverTimes = coupondata;
        initCouponText();
    }

    @Override
    public void initCouponText(TakeawayOrderData.Data1Bean bean) {

    }

    public void initCouponText() {
        // Expects the field to be non-null. A count of 3 shows "3" plus the zhang_available string
        // in black, and 0 shows the no-availability text in the hint color.
        if (mCouponCountAndDeliverTimes.getCouponCount() > 0) {//有可使用优惠卷
            tv_selected_coupon.setText(mCouponCountAndDeliverTimes.getCouponCount() + ArmsUtils.getString(this, R.string.zhang_available));
            tv_selected_coupon.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.black));
        } else {
            tv_selected_coupon.setText(ArmsUtils.getString(this, R.string.public_no_availability));
            tv_selected_coupon.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_hint_color));
        }
        // Resets the offer amount, which hides the offer row until a new amount arrives.
        setTvPreferentialAmount(0);

    }

    @Override
    public void setTvDeliveryTip(String deliveryTip) {
        tv_delivery_tip.setText(deliveryTip);
    }

    @Override
    public void setSelectCoupon(String couponName, double couponAmount) {
        // A null or empty name hides the row. Otherwise the amount is shown with a "-$" prefix,
        // for example 2.5 becomes "-$" followed by MoneyUtils' plain form of 2.5.
        if (!TextUtils.isEmpty(couponName)) {//有可使用优惠卷
            tv_select_coupon_name.setText(couponName);
            tv_select_coupon_amount.setText(("-$" + MoneyUtils.getPlainString(couponAmount)));
            rl_select_coupon.setVisibility(View.VISIBLE);
        } else {
            rl_select_coupon.setVisibility(View.GONE);
        }
    }


    @Override
    public void setRestaurantDiscount(String discountContext, double discountAmount) {
        // A non-empty text shows the row and syncs the flag with the switch's checked state. An
        // empty text turns the discount off and detaches the switch listener, so toggling can no
        // longer trigger repricing.
        if (!TextUtils.isEmpty(discountContext)) {
            rl_restaurant_discount_layout.setVisibility(View.VISIBLE);
            // Captured before the switch is read, so the check below can detect a change from off
            // to on.
            boolean wasEnabled = mRestaurantDiscountEnabled;
            mRestaurantDiscountEnabled = sw_restaurant_discount.isChecked();
            if (!TextUtils.isEmpty(discountContext)) {
                tv_restaurant_discount_title.setText(discountContext);
                tv_restaurant_discount_title.setVisibility(View.VISIBLE);
            } else {
                tv_restaurant_discount_title.setVisibility(View.GONE);
            }
            // The amount goes through getOneScaleAmount before formatting and is prefixed with the
            // offer label and "$".
            tv_restaurant_discount_amount.setText((ArmsUtils.getString(this, R.string.preferential_offer) + "$" + MoneyUtils.getPlainString(MoneyUtils.getOneScaleAmount(discountAmount))));
            tv_restaurant_discount_amount.setVisibility(View.VISIBLE);
            // Reattached on every call, replacing the previous listener. Each toggle updates the
            // flag, shows or hides the amount, and asks the presenter to reprice.
            sw_restaurant_discount.setOnCheckedChangeListener((compoundButton, b) -> {
                if (b) {//使用折扣
                    mRestaurantDiscountEnabled = true;
                    tv_restaurant_discount_amount.setVisibility(View.VISIBLE);
                } else {//不用折扣
                    mRestaurantDiscountEnabled = false;
                    tv_restaurant_discount_amount.setVisibility(View.GONE);
                }
                mPresenter.updateBillPrice();
            });
            // The bill was just worked out with the discount off, as it was absent before; with the
            // switch on, it is worked out again.
            if (!wasEnabled && mRestaurantDiscountEnabled) {
                mPresenter.updateBillPrice();
            }
        } else {
            mRestaurantDiscountEnabled = false;
            sw_restaurant_discount.setOnCheckedChangeListener(null);
            rl_restaurant_discount_layout.setVisibility(View.GONE);
        }
    }


    public boolean isRestaurantDiscountEnabled() {
        return mRestaurantDiscountEnabled;
    }

    @Override
    public void setDeliveryVisibility(int visibility) {
        rb_pay_on_delivery.setVisibility(visibility);
    }

    @Override
    public void setOnlinePaymentVisibility(int visibility) {
        // INVISIBLE first checks pay on delivery, which fires the group listener and sets
        // currentPayType to delivery, so a hidden online option does not stay selected. GONE or
        // VISIBLE skip that step.
        if (visibility == View.INVISIBLE) {
            rb_pay_on_delivery.setChecked(true);
        }
        rb_online_payment.setVisibility(visibility);
    }

    @Override
    public void returnRemarkLable(List<String> remarkLables) {
        mLable = remarkLables;
    }

    @Override
    public void resturnPayTypes(List<String> payTypes) {

    }

    @Override
    public void submitSuccess(sumbitTakeawayResult sums) {

    }

    /**
     * Changes only clickability and enabled state. The color and the flag tested in onClick belong
     * to setConfirmOrderBtnEnabled.
     */
    public void setConfirmOrderBtnStatus(boolean enable) {
        btn_confirm_pay_order.setClickable(enable);
        btn_confirm_pay_order.setEnabled(enable);
    }


    /**
     * 设置确认订单按钮的状态
     */
    public void setConfirmOrderBtnEnabled(boolean enable) {
        mConfirmPayOrderBtnEnabled = enable;
        // Both branches use white text; only the background color differs, grey when disabled and
        // the theme color when enabled.
        if (!enable) {
            mConfirmPayGrad.setColor(ArmsUtils.getColor(SApplication.getAppContext(), com.jaydenxiao.common.R.color.theme_grey_color));
            btn_confirm_pay_order.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_white_color));
        } else {
            mConfirmPayGrad.setColor(themeColor);
            btn_confirm_pay_order.setTextColor(ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.theme_white_color));
        }
        // The recolored drawable is assigned again after each change.
        btn_confirm_pay_order.setBackground(mConfirmPayGrad);
    }

    @Override
    public void returnAddressInfoList(List<ReceiptAddressInfo> addressList) {
        //检测当前是否已经在外卖首页选择了地址，如果有继续用
        mAddressInfo = MyOrderManager.getInstance().getAddressInfo();
        if (mAddressInfo == null) {
            mAddressInfo = addressList.get(0);

            MyOrderManager.getInstance().setAddressInfo(mAddressInfo);
        }
        setAddress();
    }

    @Override
    public void setTvDistributionFee(double distributionFee) {
        // Zero or a negative fee hides the row but still writes "$0".
        if (distributionFee > 0) {
            tv_distribution_fee.setText("$" + MoneyUtils.getPlainString(distributionFee));
            rl_distribution_fee.setVisibility(View.VISIBLE);
        } else {
            tv_distribution_fee.setText("$0");
            rl_distribution_fee.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTvSelectedCoupon(String couponText) {

    }

    @Override
    public void setTvPreferentialAmount(double preferentialAmount) {
        // Uses the absolute value, so a negative amount also shows the row and only exactly 0
        // hides it. The text is written in both cases.
        if (Math.abs(preferentialAmount) > 0) {
            ll_preferential.setVisibility(View.VISIBLE);
        } else {
            ll_preferential.setVisibility(View.GONE);
        }
        tv_preferential_total_amount.setText(MoneyUtils.getPlainString(MoneyUtils.getOneScaleAmount(preferentialAmount)));
    }

    @Override
    public void setTvRealAmount(double amount) {
        // The total goes through getScaleAmount, unlike the offer and discount amounts, which use
        // getOneScaleAmount.
        tv_total_amount.setText(MoneyUtils.getPlainString(MoneyUtils.getScaleAmount(amount)));
    }

    @Override
    public void setTvDeliverTime(String deliveryTime) {
        tv_deliverTime.setText(deliveryTime);
    }

    public ReceiptAddressInfo getAddressInfo() {
        return mAddressInfo;
    }

}
