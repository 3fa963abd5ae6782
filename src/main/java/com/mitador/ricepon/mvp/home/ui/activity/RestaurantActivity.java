/*
 * Runs one restaurant's ordering screen in several modes picked by the menuType extra: takeaway
 * (1), scan-code ordering (2), fixed-code dine-in (5), scan booking (7), modes 3 and 4, and a
 * details-only view (6). The static start* helpers build the launch intent. initData then reads
 * the extras, builds a tab ViewPager whose fragments depend on the mode, and wires up the bottom
 * cart bar. The cart is the presenter's selected-food list: EventBus subscribers replace or clear
 * it, and a TextWatcher on the total amount text works out the billing button, the minimum-order
 * hint and the lack-price top-up again on every change. Checkout goes through goConfirmOrder,
 * which copies the selection into a sticky event for dine-in modes or into a Bundle for the
 * others. Shared state (mActivity, animEndLocation, FoodLimitHelper and the fix_* preference keys)
 * is reset in onDestroy.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.mitador.ricepon.app.base.BaseFragmentAdapter;
import com.mitador.ricepon.app.base.ISupportActivity;
import com.mitador.ricepon.app.manage.FoodManager;
import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.app.manage.OrderingProcessManager;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.di.component.DaggerRestaurantComponent;
import com.mitador.ricepon.di.module.RestaurantModule;
import com.mitador.ricepon.mvp.home.contract.RestaurantContract;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.mitador.ricepon.mvp.home.model.event.RoundingDataEvent;
import com.mitador.ricepon.mvp.home.model.event.StartConfirmOrderActivityCarryDataEvent;
import com.mitador.ricepon.mvp.home.model.event.UpdateFoodSelectListEvent;
import com.mitador.ricepon.mvp.home.model.event.UpdateRestaurantStatusEvent;
import com.mitador.ricepon.mvp.home.model.event.UpdateShoppingCartDataEvent;
import com.mitador.ricepon.mvp.home.presenter.ChooseMealPresenter;
import com.mitador.ricepon.mvp.home.presenter.RestaurantPresenter;
import com.mitador.ricepon.mvp.home.presenter.ScanCodeOrderPresenter;
import com.mitador.ricepon.mvp.home.ui.fragment.ChooseMealFragment;
import com.mitador.ricepon.mvp.home.ui.fragment.RestaurantDetailsFragment;
import com.mitador.ricepon.mvp.home.ui.fragment.RestaurantEvaluateFragment;
import com.mitador.ricepon.mvp.home.ui.fragment.ScanCodeOrderFragment;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.AnnouncementDialog;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChoosePersonDialog;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;
import com.mitador.ricepon.mvp.my.ui.widget.PagerSlidingTabStrip;
import com.mitador.ricepon.mvp.takefood.ui.activity.ComfirmTakeawayOrderActivity;
import com.mitador.ricepon.mvp.takefood.ui.activity.FetchSelfFoodActivity;
import com.mitador.ricepon.util.FoodLimitHelper;
import com.jaydenxiao.common.commonutils.RxBus;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.CommonDialogActivity;
import com.joe.ricepon.function.dialog.CustomProgressDialog;
import com.joe.ricepon.function.dialog.FoodLimitTipsDialog;
import com.joe.ricepon.function.dialog.QRImageDialog;
import com.joe.ricepon.function.membercard.fragment.MemberCardPhotoFragment;
import com.joe.ricepon.function.nearby.ConfirmOrderForScanActivity;
import com.joe.ricepon.function.personal.ReceiptAddressListActivity;
import com.joe.ricepon.util.FixCodeScanUtil;
import com.joe.ricepon.util.NoDoubleClickListener;
import com.joe.ricepon.util.Util;
import com.joe.ricepon.view.bottomsheet.BottomSheetLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;
import com.rodolfonavalon.shaperipplelibrary.model.Circle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class RestaurantActivity extends ISupportActivity<RestaurantPresenter> implements RestaurantContract.View, View.OnClickListener {
    private LinearLayout ll_fix_code_header;
    private TextView tv_carousel;

    MyAppToolbar toolbar;

    public static final int QUERY_DELIVERY_FEE_CODE = 150;

    private static final String TAG = "RestaurantActivity";
    /**
     * Static handle to the live screen: set in initData and set back to null in onDestroy, so it
     * is null whenever no instance is between those two calls.
     */
    public static RestaurantActivity mActivity;
    private GradientDrawable mGrad = null;
    /**
     * Defaults to takeaway (1) and is replaced from the launch extra in initIntent.
     * onActivityResult can switch it to 2 after a fixed-code order is placed, and most branches
     * below read it again each time.
     */
    private int menuType = 1;
    private double latitude = 0;
    private double longitude = 0;
    private FragmentManager fm;
    private ViewPager pager;
    private PagerSlidingTabStrip tabs;
    private ChooseMealFragment chooseMealsFragment;
    private RestaurantDetailsFragment detailsFragment;
    private RestaurantEvaluateFragment evaluateFragment;
    private FrameLayout choose_meals_bottom_layout;

    private LinearLayout choose_meals_layout;

    private TextView tv_total;
    private TextView tv_total_amount;
    private TextView tv_go_billing;
    private LinearLayout bottom_left_layout;
    public ScanCodeOrderFragment scanCodeOrderFragment;
    private MemberCardPhotoFragment photoFragment;
    private RestaurantDetails.DataBean mRestaurant;
    /**
     * Minimum order amount for takeaway. A negative value hides the billing button in
     * setDeliveryCost and in the amount watcher.
     */
    private double mDeliveryCost = 0;
    private double distributionPrice = 0;
    private double lunchboxPrice = 0;
    /**
     * Cart total rounded by MoneyUtils.getScaleAmount in setTvTotalAmount. setDeliveryCost
     * compares it with the minimum order, so it must be updated before that call.
     */
    private double totalPrice;
    private TextView tv_distribution_price;
    private TextView tv_send_price;
    private TextView line_h;
    private CardView cv_notify;
    private Animation showAction, hideAction;
    private boolean is_showBottom = true;
    private boolean is_showDetailed = false;
    private int orderId;
    private boolean isCollecte = false;
    private Intent intent;

    private String mTableName;
    /**
     * Party size. Sentinels from the launch intent: -1 asks the user with ChoosePersonDialog, -2
     * becomes 1, and -3 (the extra is missing) becomes SApplication.personNumber.
     */
    private int inputPerson = -2;

    private String restaurantName;

    /**
     * Toggle used by showPromptOrderCloseDialogEvent. A 103 event sets it to false so that the
     * next close prompt is skipped once and the flag is set back to true.
     */
    private boolean isShowOrderDialog = true;
    private boolean isNeedLogin = false;
    private double serviceCharge = 0;
    private int totalAmountOff = 0;
    private int GPS_REQUEST_CODE = 10;

    //堂食輔助
    private FrameLayout fl_rip;
    private ShapeRipple rip_view;
    private ImageView iv_qrcode;

    private CommonDialog clearDialog;
    private QRImageDialog qrDialog;

    private CommonDialog lackPriceTipDialog;
    /**
     * Top-up still needed to reach the minimum order. calculationLackPrice sets it, and it is 0
     * whenever no top-up applies.
     */
    private double mCurrentLackPrice;
    /**
     * Largest top-up the restaurant accepts. It is null or 0 until setLackPrice is called, and in
     * that case calculationLackPrice never sets a top-up.
     */
    private Double mLackPrice;
    private boolean showTakeawayOrderLayoutTip = false;
    private LinearLayout ll_takeaway_feature_not_available;
    private TextView tv_table_name;
    private TextView tv_str_person_num;
    private TextView tv_person_num;
    private FrameLayout fl_suspend_business;
    private TextView tv_prompt;
    private TextView tv_time_out_tips;
    /**
     * Read from the isTimeOut preference. It stays 1 only in scan-code mode (2); for every other
     * mode initIntent forces it to 0.
     */
    private int isTimeOut;
    private String mCarousel;
    private String restaurantId;
    private int canpaiService;
    /**
     * Window coordinates shared statically. They are first set from the cart icon with a dp_55
     * offset, then replaced with the badge position each time the show animation ends.
     */
    public static int[] animEndLocation = new int[2];
    private boolean isDetailModel = false;
    public static boolean canUpDatedFoodList = false;

    /**
     * Both rounding values stay -1 until an update_rounding_data_event arrives. goConfirmOrder
     * passes them on as they are.
     */
    private int rounding = -1;
    private int roundingDecimal = -1;
    /**
     * Delivery-range state. 1 means in range, 0 means delivery is not opened, and any other value
     * counts as out of range in getRestaurantExplanation.
     */
    private int shipanyStatus = 1;

    private BottomSheetLayout bottomSheetLayout;
    private FoodLimitTipsDialog foodLimitTipsDialog;

    /**
     * Static accessors for private state, used by the anonymous listeners below to reach this
     * instance's fields.
     */
    public static int getGpsRequestCode(RestaurantActivity restaurantActivity) {
        return restaurantActivity.GPS_REQUEST_CODE;
    }

    public static CommonDialog getClearDialog(RestaurantActivity restaurantActivity) {
        return restaurantActivity.clearDialog;
    }

    public static CommonDialog getLackPriceTipDialog(RestaurantActivity restaurantActivity) {
        return restaurantActivity.lackPriceTipDialog;
    }

    public static double getCurrentLackPrice(RestaurantActivity restaurantActivity) {
        return restaurantActivity.mCurrentLackPrice;
    }

    public static double getDeliveryCost(RestaurantActivity restaurantActivity) {
        return restaurantActivity.mDeliveryCost;
    }

    public static Double getLackPrice(RestaurantActivity restaurantActivity) {
        return restaurantActivity.mLackPrice;
    }

    public static int readMenuType(RestaurantActivity restaurantActivity) {
        return restaurantActivity.menuType;
    }

    public static TextView getCarouselTextView(RestaurantActivity restaurantActivity) {
        return restaurantActivity.tv_carousel;
    }

    public static TextView getGoBillingView(RestaurantActivity restaurantActivity) {
        return restaurantActivity.tv_go_billing;
    }

    public static TextView getSendPriceView(RestaurantActivity restaurantActivity) {
        return restaurantActivity.tv_send_price;
    }

    public static TextView getTotalAmountView(RestaurantActivity restaurantActivity) {
        return restaurantActivity.tv_total_amount;
    }

    public static TextView getTotalView(RestaurantActivity restaurantActivity) {
        return restaurantActivity.tv_total;
    }

    /**
     * Passes through to calculationLackPrice so the amount TextWatcher can refresh
     * mCurrentLackPrice.
     */
    public static void applyLackPrice(RestaurantActivity restaurantActivity, double amount, Double deliveryFee) {
        restaurantActivity.calculationLackPrice(amount, deliveryFee);
    }

    /**
     * Passes through to clearShoppingCard for the clear-cart dialog listener.
     */
    public static void clearShoppingCardFor(RestaurantActivity restaurantActivity) {
        restaurantActivity.clearShoppingCard();
    }

    @Override
    public void initTheme() {
        toolbar.setTitleBarBg(themeColor);
    }

    @Override
    public void initTopBar() {
        toolbar.setRightTwoText("").setRightOneIvVisibility(View.GONE);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_restaurant;
    }

    /**
     * Setup order matters. mActivity and the toolbar are set first. Subscribers are registered
     * before the extras are read. initIntent fills menuType, which initView2 and
     * initTabBarViewByMenuType depend on. Click listeners are added last, once every view exists.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mActivity = this;
        toolbar = findViewById(R.id.title_bar_restaurant);
        // Registers this object's @Subscriber methods, including for sticky posts, so events
        // posted before the screen opened can still reach it.
        EventBus.getDefault().registerSticky(this);

        initIntent();
        initView2();
        initTabBarViewByMenuType();
        initClickListener();
    }

    /**
     * Copies the launch extras into fields. For takeaway it also asks the presenter for the order
     * limit, so restaurantId must already be set when that call is made.
     */
    private void initIntent() {
        intent = getIntent();
        // menuType is assigned and passed to FoodLimitHelper in one expression, so the helper sees
        // the same mode as this screen.
        FoodLimitHelper.setMenuType(menuType = intent.getIntExtra("menuType", 1));
        // A stored timeout only applies to scan-code ordering; any other mode clears it so the
        // bottom bar is not blocked.
        isTimeOut = (int) SPUtils.get(this, "isTimeOut", 0);
        if (1 == isTimeOut && 2 != menuType) {
            isTimeOut = 0;
        }

        // Example: a missing extra yields -3, which becomes SApplication.personNumber; -2 becomes
        // 1; -1 is kept, and initView2 shows the person dialog for it.
        int extraInputPerson = intent.getIntExtra("inputPerson", -3);
        inputPerson = extraInputPerson;
        if (-1 != inputPerson) {
            if (-2 == inputPerson) {
                inputPerson = 1;
            } else if (-3 == inputPerson) {
                inputPerson = SApplication.personNumber;
            }
        }

        isDetailModel = intent.getBooleanExtra("isDetailModel", false);
        restaurantId = intent.getStringExtra("id");
        restaurantName = intent.getStringExtra("restaurantName");
        orderId = intent.getIntExtra("orderId", 0);
        serviceCharge = intent.getDoubleExtra("serviceCharge", 0);
        showTakeawayOrderLayoutTip = intent.getBooleanExtra("showTakeawayOrderLayoutTip", false);

        canpaiService = intent.getIntExtra("canpaiService", 0);

        // The table name is read only for fixed-code dine-in or ordering process 3001. In every
        // other case mTableName stays null.
        if (menuType == 5 || OrderingProcessManager.getInstance().getCurrentOrderingProcess(this) == 3001) {
            mTableName = (String) SPUtils.get(this, "fix_table_name", "");
        }

        // Location, delivery status and the order-limit check apply only to takeaway.
        if (menuType == 1) {
            latitude = intent.getDoubleExtra("latitude", 0);
            longitude = intent.getDoubleExtra("longitude", 0);
            shipanyStatus = intent.getIntExtra("shipanyStatus", 1);
            checkOrderLimit();
        }
    }

    /**
     * Looks up the views and styles the cart badge and billing button with the theme color. It
     * also shows the person-count dialog when inputPerson is -1 and schedules the first estimate
     * of the fly-to-cart target.
     */
    private void initView2() {
        toolbar.setLeftImg(com.jaydenxiao.common.R.drawable.icon_return);

        ll_takeaway_feature_not_available = findViewById(R.id.ll_takeaway_feature_not_available);
        bottomSheetLayout = findViewById(R.id.bottomsheet);
        fl_rip = findViewById(R.id.fl_rip);
        rip_view = findViewById(R.id.rip_view);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        line_h = findViewById(R.id.line_h);
        cv_notify = findViewById(R.id.cv_notify);

        View bg_view = findViewById(R.id.bg_view);
        bg_view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        pager = findViewById(R.id.pager);

        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);

        // fix_code_header bar
        ll_fix_code_header = findViewById(R.id.ll_fix_code_header);
        tv_table_name = findViewById(R.id.tv_table_name);
        tv_str_person_num = findViewById(R.id.tv_str_person_num);
        tv_person_num = findViewById(R.id.tv_person_num);
        tv_carousel = findViewById(R.id.tv_carousel);

        choose_meals_bottom_layout = findViewById(R.id.choose_meals_bottom_layout);
        choose_meals_layout = findViewById(R.id.choose_meals_layout);
        tv_total = findViewById(R.id.total_tv);

        // The badge uses a lighter shade of themeColor drawn as an oval.
        int color = Util.getLightColor(themeColor, 0.4f, 0.1f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        tv_total.setBackground(gradientDrawable);
        tv_distribution_price = findViewById(R.id.distribution_price);
        tv_send_price = findViewById(R.id.send_price);
        fl_suspend_business = findViewById(R.id.fl_suspend_business);
        tv_prompt = findViewById(R.id.tv_prompt);
        tv_time_out_tips = findViewById(R.id.tv_time_out_tips);

        tv_go_billing = findViewById(R.id.go_billing);
        // The billing button gets a rounded rectangle in the theme color. mGrad is kept as a
        // field.
        mGrad = new GradientDrawable();//创建drawable
        mGrad.setColor(themeColor);
        mGrad.setCornerRadius(9);
        tv_go_billing.setBackground(mGrad);
        tv_total_amount = findViewById(R.id.total_amount_tv);
        bottom_left_layout = findViewById(R.id.bottom_left_layout);
        tv_lack_price = findViewById(R.id.tv_lack_price);

        // Dismissing the sheet by any route clears is_showDetailed, so the next cart tap opens the
        // list instead of trying to collapse it.
        bottomSheetLayout.addOnSheetDismissedListener(sheetView -> setIs_showDetailed(false));
        // The dialog callback stores the chosen count and redraws the fixed-code header so the
        // person number appears.
        if (-1 == inputPerson) {
            LoganManager.w_code(TAG, "顯示輸入人數彈窗");
            new ChoosePersonDialog(this, inputtedPersonNum -> {
                inputPerson = inputtedPersonNum;
                initFixCodeHeader();
                return Unit.INSTANCE;
            }).show();
        }

        ConstraintLayout cartLayout = findViewById(R.id.cl_cart);
        cartLayout.setOnClickListener(this);
        // Only measured when the cart is not GONE. post delays the read until after layout, so
        // getLocationInWindow returns real coordinates.
        if (View.GONE != cartLayout.getVisibility()) {
            cartLayout.post(() -> {
                // init for animEndLocation
                cartLayout.getLocationInWindow(animEndLocation);
                // Example: with dp_55 at 165 px and the cart at (40, 1800), the target becomes
                // (205, 1635).
                animEndLocation[0] += ArmsUtils.getDimensPx(RestaurantActivity.this, com.jaydenxiao.common.R.dimen.dp_55);
                animEndLocation[1] -= ArmsUtils.getDimensPx(RestaurantActivity.this, com.jaydenxiao.common.R.dimen.dp_55);
            });
        }
    }

    private void initCollecteState() {
        if (SApplication.getLoginState())
            getCollecteState();
    }

    private void initLayoutVisibilityState() {
        if (!SApplication.getLoginState()) {
            //未登录
            toolbar.setRightTwoIvVisibility(View.GONE)
                    .setRightTwoTvVisibility(View.GONE)
                    .setRightOneTvVisibility(View.GONE)
                    .setRightOneIvVisibility(View.GONE);
        }
    }

    /**
     * In scan-code mode with a timeout, hides the cart bar and fixed-code header and shows the
     * timeout tip. In every other case it only hides the tip.
     */
    private void initTimeOutLayout() {
        if (1 == isTimeOut && 2 == menuType) {
            if (null != choose_meals_bottom_layout) {
                choose_meals_bottom_layout.setVisibility(View.GONE);
                tv_time_out_tips.setVisibility(View.VISIBLE);
                ll_fix_code_header.setVisibility(View.GONE);

                // The cart is cleared in a posted message rather than right away, so the clear
                // runs after the current setup pass finishes.
                choose_meals_bottom_layout.post(this::clearShoppingCard);
            }
        } else {
            tv_time_out_tips.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the table and person header while in fixed-code mode, unless the order is already
     * confirmed and not paid now. initTimeOutLayout must run first, because a visible timeout tip
     * leaves the header as it is.
     */
    private void initFixCodeHeader() {
        FixCodeScanUtil fixCodeScanUtil = FixCodeScanUtil.INSTANCE;

        if (fixCodeScanUtil.isFixCodeMode()) {
            // If initTimeOutLayout made the tip visible, the header it hid stays hidden.
            if (View.GONE == tv_time_out_tips.getVisibility()) {
                if (!fixCodeScanUtil.isFixCodeMode() || fixCodeScanUtil.isFixCodePayNow() || !fixCodeScanUtil.isConfirmOrder()) {
                    // 固定码点菜界面头部信息 桌号，人数
                    ll_fix_code_header.setVisibility(View.VISIBLE);
                    tv_table_name.setText(mTableName);
                    // The person row stays hidden for 0 or the -1 sentinel; it appears only once a
                    // positive count is known.
                    if (inputPerson > 0) {
                        tv_str_person_num.setVisibility(View.VISIBLE);
                        tv_person_num.setVisibility(View.VISIBLE);
                        tv_person_num.setText("" + inputPerson);
                    }
                } else {
                    // 固定码已下单购物车界面则隐藏头部信息
                    ll_fix_code_header.setVisibility(View.GONE);
                }
            } else {
                return;
            }
        } else {
            ll_fix_code_header.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the starting tab. Details mode and a confirmed fixed-code order open tab 0 with the
     * cart bar hidden; every other case opens tab 1, the menu.
     */
    private void initPagerByMenuType() {
        if (menuType == 6 || isDetailModel) {
            LoganManager.wb_order(TAG, "詳情模式,默認選中第一個tab碎片");
            pager.setCurrentItem(0);
            hideBottom();
        } else if (OrderingProcessManager.getInstance().getCurrentOrderingProcess(this) == 3001) {
            Boolean isOrdered = (Boolean) SPUtils.get(this, "fix_has_confirm", false);
            if (isOrdered) {
                LoganManager.wb_order(TAG, "固定碼-已下單,默認選中第一個tab碎片");
                pager.setCurrentItem(0);
                hideBottom();
            } else {
                LoganManager.wb_order(TAG, "非詳情模式,默認選中第二個tab碎片");
                pager.setCurrentItem(1);
            }
        } else {
            LoganManager.wb_order(TAG, "非詳情模式,默認選中第二個tab碎片");
            pager.setCurrentItem(1);
        }
    }

    /**
     * Both branches run the same setup sequence. Takeaway also seeds the minimum order from
     * MyOrderManager, and the other modes hide the takeaway-unavailable notice.
     */
    private void initTabBarViewByMenuType() {
        if (menuType == 1) {//外賣
            initTabBarViewPage();
            initPagerByMenuType();
            initBottomAnimation();
            initFixCodeHeader();
            initLayoutVisibilityState();
            initTotalAmountChangeListener();
            updateCollectionState();
            initCollecteState();
            setDeliveryCost(MyOrderManager.getInstance().getDeliveryCost());
        } else {
            ll_takeaway_feature_not_available.setVisibility(View.GONE);
            initTabBarViewPage();
            initPagerByMenuType();
            initBottomAnimation();
            initFixCodeHeader();
            initLayoutVisibilityState();
            initTotalAmountChangeListener();
            updateCollectionState();
            initCollecteState();
        }
    }

    /**
     * Builds the tab list for the mode. Modes 2, 5 and 7 show the order tab then the menu; modes
     * 3, 4 and 1 show details then the menu; mode 6 shows details only. Any other value leaves the
     * list empty.
     */
    public void initTabBarViewPage() {
        fm = getSupportFragmentManager();
        List<Fragment> fragments = new ArrayList<>();
        detailsFragment = RestaurantDetailsFragment.newInstance();
        chooseMealsFragment = ChooseMealFragment.newInstance();
        evaluateFragment = RestaurantEvaluateFragment.newInstance();
        photoFragment = new MemberCardPhotoFragment();
        scanCodeOrderFragment = ScanCodeOrderFragment.newInstance();
        List<String> strings = new ArrayList<>();

        if (menuType == 2 || menuType == 5 || menuType == 7) {//掃碼點餐,固定碼堂食和掃碼預訂是直接點菜的
            /*tab-1*/
            fragments.add(scanCodeOrderFragment);
            /*tab-2*/
            fragments.add(chooseMealsFragment);
            strings.add(ArmsUtils.getString(this, R.string.my_order));
            strings.add(ArmsUtils.getString(this, R.string.Shop_Menu));
        } else if (menuType == 3 || menuType == 4) {
            fragments.add(detailsFragment);
            fragments.add(chooseMealsFragment);
            strings.add(ArmsUtils.getString(this, R.string.restaurant_details));
            strings.add(menuType == 3 ? ArmsUtils.getString(this, R.string.restaurant_menu3)
                    : ArmsUtils.getString(this, R.string.restaurant_menu4));
        } else if (menuType == 1) {//外賣
            //詳情
            fragments.add(detailsFragment);
            fragments.add(chooseMealsFragment);
            strings.add(ArmsUtils.getString(this, R.string.restaurant_details));
            strings.add(ArmsUtils.getString(this, R.string.restaurant_menu0));
        } else if (menuType == 6) {//only詳情
            fragments.add(detailsFragment);
            strings.add(ArmsUtils.getString(this, R.string.restaurant_details));
        }
        // The evaluation tab is added only outside 2, 5 and 7, and only when the allowreply extra
        // is not 0.
        if (menuType != 2 && menuType != 5 && menuType != 7) {
            //看餐廳是否開啟了評論功能，如果沒開啟〝評論訂單〞，就不顯示
            int allowreply = intent.getIntExtra("allowreply", 0);
            if (allowreply != 0) {
                fragments.add(evaluateFragment);
                strings.add(ArmsUtils.getString(this, R.string.evaluate_order));

            }
        }
        BaseFragmentAdapter pagerAdapter = new BaseFragmentAdapter(fm, fragments, strings);
        pager.setAdapter(pagerAdapter);
        // The limit equals the tab count, so no fragment is torn down while switching tabs and
        // fragment getters stay valid.
        pager.setOffscreenPageLimit(strings.size());
        tabs.setViewPager(pager, true);
        tabs.setShouldExpand(true);
        tabs.setFromType(2);
        tabs.setSelectedTextColor(themeColor);
        tabs.setIndicatorColor(themeColor);

        //分享點碼顯示
        initShareScanCode();

        // The timeout layout only matters for scan-code, fixed-code, or ordering process 3001.
        if (2 == menuType || 5 == menuType || 3001 == OrderingProcessManager.getInstance().getCurrentOrderingProcess(this)) {
            initTimeOutLayout();
        }
    }

    /**
     * Decides whether the share-QR button and ripple show. If the fixed-code order is confirmed
     * but the share data has not loaded, it starts getScanById and returns; the button appears
     * only on a later call made once isGetScanByIdSuccess is true.
     */
    public void initShareScanCode() {
        int currentProcess = OrderingProcessManager.getInstance().getCurrentOrderingProcess(this);
        FixCodeScanUtil fixCodeScanUtil = FixCodeScanUtil.INSTANCE;

        boolean isFixCodeAndConfirmOrder = fixCodeScanUtil.isFixCodeMode() && !fixCodeScanUtil.isFixCodePayNow() && fixCodeScanUtil.isConfirmOrder();
        if (isFixCodeAndConfirmOrder && !mPresenter.isGetScanByIdSuccess &&
                !TextUtils.isEmpty((String) SPUtils.get(this, "fix_scan_order_qr", ""))) {
            LoganManager.w_code(TAG, "要顯示分享碼, 但是還沒加載分享碼內容, 先加載分享碼");
            mPresenter.getScanById((String) SPUtils.get(this, "fix_scan_order_qr", ""));
            return;
        } else if (isFixCodeAndConfirmOrder && mPresenter.isGetScanByIdSuccess) {
            // After the share data loads, the user is marked primary and the QR button is enabled
            // in preferences, which the check below then reads.
            LoganManager.w_code(TAG, "分享碼內容加載好了, 可以顯示");
            SPUtils.put(this, "primary_user", 1);
            SPUtils.put(this, "isShowQRCode_btn", true);
        }

        // Shown for scan-code mode, ordering process 3002, or a confirmed fixed-code order whose
        // share data loaded.
        if (menuType == 2 || currentProcess == 3002
                || (isFixCodeAndConfirmOrder && mPresenter.isGetScanByIdSuccess)) {
            if (((int) SPUtils.get(this, "primary_user", 0) == 1) && (boolean) SPUtils.get(this, "isShowQRCode_btn", false)) {
                // The button is wired only while flatbed_login_status is still -1.
                if ((int) SPUtils.get(this, "flatbed_login_status", -1) == -1) {
                    fl_rip.setVisibility(View.VISIBLE);
                    iv_qrcode.setOnClickListener(this);

                    // The ripple plays on the first visit only; tapping the QR icon removes the
                    // isFirstScanCodeOrderToMenu flag and stops it.
                    if ((boolean) SPUtils.get(this, "isFirstScanCodeOrderToMenu", false)) {
                        rip_view.setVisibility(View.VISIBLE);
                        rip_view.setRippleShape(new Circle()); // Sets the shape of ripple to Circle
                        rip_view.setRippleColor(getResources().getColor(R.color.ripple_color)); //Sets the color of the ripple
                        rip_view.setEnableStrokeStyle(true); // Enables the stroke style of the ripple
                        rip_view.setRippleDuration(3000); // Sets the duration for each ripple
                        rip_view.setRippleCount(5);
                        rip_view.setRippleMaximumRadius(130); //Sets the maximum radius of a ripple
                        rip_view.startRipple(); // Starts the ripple animation.
                    }
                }
            } else {
                fl_rip.setVisibility(View.GONE);
                return;
            }
        } else {
            // Mode 4 has no cart bar, so it is hidden here.
            fl_rip.setVisibility(View.GONE);
            if (menuType == 4) {
                choose_meals_bottom_layout.setVisibility(View.GONE);
            }
            return;
        }
    }

    /**
     * Every change to the amount text works the bar out again: badge visibility, billing button,
     * minimum-order hint, lack-price top-up and, for takeaway, the lunch box fee.
     */
    private void initTotalAmountChangeListener() {
        tv_total_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The badge may read "3/10" under a food limit or "3" without one. The part before
                // the slash is the count, so both parse to 3.
                String getShoppingCarPlaNum = getTotalView(RestaurantActivity.this).getText().toString();
                int getShoppingCarPlaNumInt;

                if (!TextUtils.isEmpty(getShoppingCarPlaNum) && getShoppingCarPlaNum.contains("/")) {
                    getShoppingCarPlaNumInt = Integer.valueOf(getShoppingCarPlaNum.substring(0, getShoppingCarPlaNum.indexOf("/")));
                } else {
                    getShoppingCarPlaNumInt = Integer.valueOf(getShoppingCarPlaNum);
                }
                // A plain zero badge hides; a "0/10" limit badge stays visible so the limit is
                // still shown.
                if (getShoppingCarPlaNumInt <= 0) {
                    if (!TextUtils.isEmpty(getShoppingCarPlaNum) && !getShoppingCarPlaNum.contains("/")) {
                        getTotalView(RestaurantActivity.this).setVisibility(View.INVISIBLE);
                    }
                } else {
                    getTotalView(RestaurantActivity.this).setVisibility(View.VISIBLE);
                }

                //获取购物车金额
                String getShoppingCarPriceWithStr = getTotalAmountView(RestaurantActivity.this).getText().toString().replace(",", "");
                // Thousands separators are stripped before parsing, e.g. "1,234.5" becomes 1234.5.
                double getShoppingCarPriceWithInt = Double.valueOf(getShoppingCarPriceWithStr);

                // Scan-code mode skips the minimum-order check: billing shows whenever the cart
                // has food and the minimum is not negative.
                if (menuType == 2) {//扫码点餐直接结算，无需外卖起送费判断
                    if (mPresenter.getSelecteFoods() == null || mPresenter.getSelecteFoods().isEmpty() || 0 > getDeliveryCost(RestaurantActivity.this)) {
                        getGoBillingView(RestaurantActivity.this).setVisibility(View.GONE);
                    } else {
                        getGoBillingView(RestaurantActivity.this).setText(ArmsUtils.getString(RestaurantActivity.this, R.string.pay_order));
                        getGoBillingView(RestaurantActivity.this).setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // The top-up is refreshed before the branches below read mCurrentLackPrice.
                if (menuType == 1) {//外賣
                    applyLackPrice(RestaurantActivity.this, getShoppingCarPriceWithInt, getDeliveryCost(RestaurantActivity.this));
                }
                // Billing is allowed when the amount reaches the minimum, the cart is not empty
                // and the minimum is not negative.
                if (getShoppingCarPriceWithInt >= getDeliveryCost(RestaurantActivity.this) && mPresenter.getSelecteFoods() != null && !mPresenter.getSelecteFoods().isEmpty() && 0 <= getDeliveryCost(RestaurantActivity.this)) {
                    getGoBillingView(RestaurantActivity.this).setVisibility(View.VISIBLE);
                    //可以去结算
                    getSendPriceView(RestaurantActivity.this).setVisibility(View.GONE);
                } else if (getCurrentLackPrice(RestaurantActivity.this) > 0
                        && getCurrentLackPrice(RestaurantActivity.this) <= getLackPrice(RestaurantActivity.this)) {
                    // Below the minimum, billing is still allowed when the top-up is positive and
                    // within mLackPrice. Example: minimum 100, amount 85, cap 20 gives a top-up of
                    // 15, so the button shows.
                    getGoBillingView(RestaurantActivity.this).setVisibility(View.VISIBLE);
                    getSendPriceView(RestaurantActivity.this).setVisibility(View.GONE);
                } else {
                    // Otherwise billing hides, and setDeliveryCost gets the cart count so it can
                    // write the shortfall text.
                    getGoBillingView(RestaurantActivity.this).setVisibility(View.GONE);
                    setDeliveryCost(getDeliveryCost(RestaurantActivity.this), getShoppingCarPlaNumInt);
                }
                if (menuType == 1) {
                    updateLunchBoxPrice(RestaurantActivity.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * A menuType of 0 is not written, so initIntent falls back to takeaway (1).
     */
    public static void startRestaurantActivityFromOther(Context context, int menuType, String rid, String name, int allowreply, boolean showTakeawayOrderLayoutTip) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", rid);
        intent.putExtra("restaurantName", name);
        intent.putExtra("allowreply", allowreply);
        intent.putExtra("showTakeawayOrderLayoutTip", showTakeawayOrderLayoutTip);
        if (0 != menuType) {
            intent.putExtra("menuType", menuType);
        }
        context.startActivity(intent);
    }

    /**
     * This variant passes inputPerson. startRestaurantActivityFromFix2 omits it, so that screen
     * uses SApplication.personNumber.
     */
    public static void startRestaurantActivityFromFix(Context context, int rId, double serviceCharge, int inputPerson) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("menuType", 5);
        intent.putExtra("id", rId + "");
        intent.putExtra("serviceCharge", serviceCharge);
        intent.putExtra("inputPerson", inputPerson);
        context.startActivity(intent);
    }

    public static void startRestaurantActivityFromFix2(Context context, int rId, double serviceCharge) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("menuType", 5);
        intent.putExtra("id", rId + "");
        intent.putExtra("serviceCharge", serviceCharge);
        context.startActivity(intent);
    }

    /**
     * orderId is written only when positive; otherwise getOrderId reads 0. setFlags here and
     * addFlags in the variant below give the same flags, because the intent is new.
     */
    public static void startRestaurantActivityFromScanOrder(Context context, int rId, int orderId, double serviceCharge) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("menuType", 2);
        if (orderId > 0) {
            intent.putExtra("orderId", orderId);
        }
        intent.putExtra("id", rId + "");
        intent.putExtra("serviceCharge", serviceCharge);
        context.startActivity(intent);
    }

    public static void startRestaurantActivityFromScanOrder2(Context context, int rId, int orderId, double serviceCharge) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("menuType", 2);
        if (orderId > 0) {
            intent.putExtra("orderId", orderId);
        }
        intent.putExtra("id", rId + "");
        intent.putExtra("serviceCharge", serviceCharge);
        context.startActivity(intent);
    }

    /**
     * Opens scan booking mode (7), which skips the existing-order list at checkout.
     */
    public static void startRestaurantActivityFromReady(Context context, int rId, double serviceCharge) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("menuType", 7);
        intent.putExtra("id", rId + "");
        intent.putExtra("serviceCharge", serviceCharge);
        context.startActivity(intent);
    }

    /**
     * Passes delivery status and coordinates, which initIntent reads only when menuType is 1.
     */
    public static void startRestaurantActivityFromTakeaway(Context context, int menuType, String rid, String name, int allowreply, int shipanyStatus, double latitude, double longitude, boolean showTakeawayOrderLayoutTip) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", rid);
        intent.putExtra("restaurantName", name);
        intent.putExtra("allowreply", allowreply);
        intent.putExtra("shipanyStatus", shipanyStatus);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        if (0 != menuType) {
            intent.putExtra("menuType", menuType);
        }
        context.startActivity(intent);
    }

    /**
     * Maps the ad type to a mode: 1 to details-only (6), 3 to takeaway (1), 6 to mode 3; any other
     * type writes no mode, so takeaway is used. id must be numeric, because parseInt throws
     * otherwise.
     */
    public static void startRestaurantActivityFromWeb(Context context, int type, String id) {
        LoganManager.wb_order(TAG, "餐厅详情跳转 從Ad廣告網頁跳轉,type:" + type + ",restaurantId:" + id);
        MyOrderManager.getInstance().clearTakeawayData();

        // Previous takeaway data is cleared and the restaurant id is saved before the screen
        // opens.
        SPUtils.put(SApplication.context, "restaurantId", Integer.parseInt(id));
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.putExtra("id", id);
        if (type == 1) {
            intent.putExtra("menuType", 6);
        } else if (type == 3) {
            intent.putExtra("menuType", 1);
        } else if (type == 6) {
            intent.putExtra("menuType", 3);
        }
        context.startActivity(intent);
    }

    /**
     * A null context only logs and returns. canpaiService 1 opens mode 4, any other value opens
     * details-only (6), and both start in details mode.
     */
    public static void startRestaurantActivityFromDetails(Context context, String rId, int canpaiService, int allowreply) {
        if (context == null) {
            LoganManager.w_error("餐厅详情跳转上下文為null,攔截跳轉");
            return;
        }
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("menuType", 1 == canpaiService ? 4 : 6);
        intent.putExtra("id", rId);
        intent.putExtra("canpaiService", canpaiService);
        //allowreply 用于判断餐厅是否开启了评论功能 0 不开启，1开启
        intent.putExtra("allowreply", allowreply);
        intent.putExtra("isDetailModel", true);
        context.startActivity(intent);
    }

    public String getCarousel() {
        return mCarousel;
    }


    public int getIsTimeOut() {
        return isTimeOut;
    }

    public boolean isIs_showBottom() {
        return is_showBottom;
    }

    public void setIs_showBottom(boolean is_showBottom) {
        this.is_showBottom = is_showBottom;
    }

    public boolean isIs_showDetailed() {
        return is_showDetailed;
    }

    public void setIs_showDetailed(boolean is_showDetailed) {
        this.is_showDetailed = is_showDetailed;
    }

    @Override
    public String getRestaurantId() {
        return restaurantId;
    }

    public boolean isCollecte() {
        return isCollecte;
    }

    public void setCollecte(boolean collecte) {
        isCollecte = collecte;
    }

    /**
     * Only acts while the bar is showing: it plays the exit animation, hides the bar and also
     * closes an open cart sheet.
     */
    public void hideBottom() {
        if (is_showBottom && choose_meals_bottom_layout != null) {
            if (hideAction != null) {
                choose_meals_bottom_layout.startAnimation(hideAction);
            }
            choose_meals_bottom_layout.setVisibility(View.GONE);
            is_showBottom = false;
            collapse();
        }
    }

    /**
     * 收起购物车列表
     */
    public void collapse() {
        // When the cart sheet is open, it is dismissed, and for an empty cart the badge and total
        // are reset to zero. Otherwise the flag stays false; no sheet is opened here.
        if (is_showDetailed) {
            is_showDetailed = false;
            bottomSheetLayout.dismissSheet();
            if (mPresenter.getSelecteFoods().size() == 0) {
                if (FoodLimitHelper.getRestaurantData() != null && FoodLimitHelper.getRestaurantData().getRestaurantLimitTypeNum() > 0) {
                    String limitText = getRestaurantLimitStr(0);
                    if (!TextUtils.isEmpty(limitText)) {
                        tv_total.setText(limitText);
                    } else {
                        FoodLimitHelper.setShoppingCartFoodCount(0);
                        tv_total.setText(String.format("%1$s/%2$s", 0, FoodLimitHelper.getRestaurantData().getRestaurantLimitTypeNum()));
                    }
                } else {
                    FoodLimitHelper.setShoppingCartFoodCount(0);
                    tv_total.setText("0");
                }
                tv_total_amount.setText("0");
            }
        } else {
            is_showDetailed = false;
        }
    }

    /**
     * Stays hidden in scan-code mode after a timeout, and does nothing if the bar is already
     * shown.
     */
    public void showBottom() {
        if (1 == isTimeOut && 2 == menuType) {
            return;
        }

        if (!is_showBottom) {
            if (choose_meals_bottom_layout != null) {
                if (showAction != null)
                    choose_meals_bottom_layout.startAnimation(showAction);
                choose_meals_bottom_layout.setVisibility(View.VISIBLE);
                is_showBottom = true;
            }
        }
    }

    /**
     * Dagger builds the component with this view in RestaurantModule and injects mPresenter, which
     * the rest of the class uses.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerRestaurantComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .restaurantModule(new RestaurantModule(this))
                .build()
                .inject(this);
    }

    /**
     * Listens for taps on the toolbar, cart area, billing button and announcement card, and for
     * tab changes.
     */
    private void initClickListener() {
        toolbar.setLeftOnclickListenter(this).setRightTwoOnclickListenter(this);
        bottom_left_layout.setOnClickListener(this);
        tv_go_billing.setOnClickListener(this);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Tab 1 is the menu in every layout that has one, so only it shows the cart bar;
                // tabs 0 and 2 to 4 hide it.
                switch (position) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                        hideBottom();
                        break;
                    case 1://菜单
                        showBottom();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        // Opens the announcement dialog only when the carousel text is not empty.
        cv_notify.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(getCarouselTextView(RestaurantActivity.this).getText().toString())) {
                    new AnnouncementDialog(RestaurantActivity.this, getCarouselTextView(RestaurantActivity.this).getText().toString()).show();
                }
            }
        });
    }
    /**
     * 底部购物车动画
     */
    private void initBottomAnimation() {
        showAction = AnimationUtils.loadAnimation(this, R.anim.pop_enter_anim);
        hideAction = AnimationUtils.loadAnimation(this, R.anim.pop_exit_anim);

        // Only the show animation has an end listener. When the bar finishes sliding in, the badge
        // position replaces the first estimate in animEndLocation.
        showAction.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getTotalView(RestaurantActivity.this).getLocationInWindow(animEndLocation);  // store location of tv_total in animEndLocation
            }
        });
    }

    /**
     * The dialog is built once and cached, so the shareCode URL and description are read from
     * preferences only the first time.
     */
    public void showShareQR() {
        if (qrDialog == null) {
            String imgUrl = (String) SPUtils.get(this, "shareCode", "");
            String qrImageDesc = (String) SPUtils.get(this, "qrImageDesc", "");
            qrDialog = new QRImageDialog(this, R.style.addialog, 1, ArmsUtils.getString(RestaurantActivity.this, R.string.share_qr), imgUrl, qrImageDesc);
        }
        LoganManager.wb_order(TAG, "顯示分享QR Code彈窗");
        qrDialog.show();
    }

    /**
     * Shows the scan-order closed prompt in CommonDialogActivity as type 1.
     */
    public void showMessageOrder() {
        Intent intent = new Intent(this, CommonDialogActivity.class);
        intent.putExtra(CommonDialogActivity.dialogContent, ArmsUtils.getString(RestaurantActivity.this, R.string.scan_code_order_close_prompt));
        intent.putExtra(CommonDialogActivity.btnYesStr, ArmsUtils.getString(RestaurantActivity.this, R.string.sure));
        intent.putExtra("type", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public int getThemeColor() {
        return themeColor;
    }


    @Override
    public int getMenuType() {
        return menuType;
    }

    /**
     * Rounds and stores the total before setting the text. That setText fires the amount watcher,
     * and the lack price is then worked out again from the rounded value.
     */
    public void setTvTotalAmount(double amount) {
        totalPrice = MoneyUtils.getScaleAmount(amount);
        tv_total_amount.setText(String.valueOf(totalPrice));

        calculationLackPrice(totalPrice, mDeliveryCost);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 计算缺多少钱选购
     *
     * @param amount
     * @param deliveryFee
     */
    private void calculationLackPrice(double amount, Double deliveryFee) {
        // No top-up cap configured means no top-up.
        if (mLackPrice == null || mLackPrice == 0) {
            mCurrentLackPrice = 0;
            tv_lack_price.setVisibility(View.GONE);
            return;
        }
        //如果选购了商品，但是商家还没返回起送价，也不用设置缺多少钱选购
        if (deliveryFee == null || deliveryFee == 0) {
            mCurrentLackPrice = 0;
            tv_lack_price.setVisibility(View.GONE);
            return;
        }

        //差额[起送价-要购买的总价]
        double diff = MoneyUtils.sub(deliveryFee, amount);
        // Example: minimum 100, amount 82.5 gives a diff of 17.5, so mCurrentLackPrice is 17.5 and
        // the hint shows $17.5. An amount of 100 or more hides the hint.
        if (diff > 0) {
            mCurrentLackPrice = diff;
            tv_lack_price.setText(ArmsUtils.getString(this, R.string.takeaway_lack_price_last_hint) + "$" + diff + ArmsUtils.getString(this, R.string.takeaway_lack_price_end_hint));
            tv_lack_price.setVisibility(View.VISIBLE);
        } else {
            mCurrentLackPrice = 0;
            tv_lack_price.setVisibility(View.GONE);
        }
    }

    public void setLackPrice(Double lackPrice) {
        mLackPrice = lackPrice;
    }

    /**
     * total is an optional cart item count. It sets the minimum-order label and billing button
     * from totalPrice, and for takeaway with a count it rewrites the label as the shortfall.
     */
    public void setDeliveryCost(double deliveryCost, double... total) {
        mDeliveryCost = deliveryCost;    //起送价格
        if ((0 > mDeliveryCost)) {
            tv_go_billing.setVisibility(View.GONE);
        }
        // The label uses the minimum clamped at 0, while mDeliveryCost keeps the raw value.
        // Example: -1 hides billing and shows 0 in the label.
        deliveryCost = Math.max(0, mDeliveryCost);
        if (mDeliveryCost > 0) {
            tv_send_price.setVisibility(View.VISIBLE);
            tv_send_price.setText(ArmsUtils.getString(this, R.string.mone) + deliveryCost + " " + ArmsUtils.getString(this, R.string.send_price));
            LoganManager.wb_order(TAG, tv_send_price.getText().toString());
        } else {
            tv_send_price.setVisibility(View.GONE);
        }
        // Billing needs a non-zero totalPrice at or above the minimum, so an empty cart always
        // shows the label.
        if (0 <= mDeliveryCost && totalPrice != 0 && totalPrice >= deliveryCost) {
            tv_go_billing.setVisibility(View.VISIBLE);
            tv_send_price.setVisibility(View.GONE);
        } else {
            tv_go_billing.setVisibility(View.GONE);
            tv_send_price.setVisibility(View.VISIBLE);
            tv_send_price.setText(ArmsUtils.getString(this, R.string.mone) + deliveryCost + " " + ArmsUtils.getString(this, R.string.send_price));
            LoganManager.wb_order(TAG, tv_send_price.getText().toString());
        }

        // Example: minimum 100, totalPrice 70 and count 2 give a diff of 30, shown through
        // getPlainString. A count of 0 or less calls this method again without a count.
        if (total.length > 0) {
            if (menuType == 1) {
                tv_send_price.setVisibility(View.VISIBLE);
                if (0 < total[0]) {
                    double diff = MoneyUtils.sub(mDeliveryCost, totalPrice);
                    if (0 < diff) {
                        tv_send_price.setText(ArmsUtils.getString(this, R.string.differPrice) + ArmsUtils.getString(this, R.string.mone) + MoneyUtils.getPlainString(diff) + " " + ArmsUtils.getString(this, R.string.send_price));
                    }
                } else {
                    setDeliveryCost(mDeliveryCost);
                }
            } else {
                tv_send_price.setVisibility(View.GONE);
            }
        }

    }

    /**
     * An empty explanation means open: it shows the menu, fills a missing minimum or delivery
     * charge from mRestaurant, and posts a delivery-fee refresh. Otherwise it shows the closed
     * overlay. Either way the explanation is posted to subscribers.
     */
    public void setRestaurantExplanation(String explanation) {
        if (TextUtils.isEmpty(explanation)) {
            fl_suspend_business.setVisibility(View.GONE);
            choose_meals_layout.setVisibility(View.VISIBLE);

            // Only when no positive minimum is set does it take getMaxBillAmount from the
            // restaurant.
            if (mDeliveryCost <= 0) {
                if (null != mRestaurant) {
                    mDeliveryCost = mRestaurant.getMaxBillAmount();
                }
            }
            if (distributionPrice == 0) {
                if (null != mRestaurant) {
                    distributionPrice = mRestaurant.getDeliveryCharge();
                }
            }
            if (mDeliveryCost > 0) {
                setDeliveryCost(mDeliveryCost);
            } else {
                tv_send_price.setVisibility(View.GONE);
            }

            RxBus.getDefault().post("update_delivery_fee_event");//通知配送费刷新用
        } else {
            tv_prompt.setText(explanation);
            fl_suspend_business.setVisibility(View.VISIBLE);
            choose_meals_layout.setVisibility(View.GONE);
        }
        EventBus.getDefault().post(explanation, "update_restaurant_explanation_event");
    }

    /**
     * The title scrolls as a single-line marquee up to three times. The view must hold focus for
     * an Android marquee to move, so it requests focus last.
     */
    public void setTitle(String title) {
        toolbar.setCenterText(title);
        toolbar.getTvCenterText().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        toolbar.getTvCenterText().setMarqueeRepeatLimit(3);
        toolbar.getTvCenterText().setSingleLine(true);
        toolbar.getTvCenterText().setFocusable(true);
        toolbar.getTvCenterText().setFocusableInTouchMode(true);
        toolbar.getTvCenterText().requestFocus();
    }

    public RestaurantDetails.DataBean getRestaurant() {
        return mRestaurant;
    }

    public void setRestaurant(RestaurantDetails.DataBean restaurant) {
        this.mRestaurant = restaurant;
    }

    public ChooseMealFragment getChooseMealsFragment() {
        return chooseMealsFragment;
    }

    public RestaurantEvaluateFragment getEvaluateFragment() {
        return evaluateFragment;
    }

    public RestaurantDetailsFragment getDetailsFragment() {
        return detailsFragment;
    }

    public MemberCardPhotoFragment getPhotoFragment() {
        return photoFragment;
    }

    public ScanCodeOrderFragment getScanCodeOrderFragment() {
        return scanCodeOrderFragment;
    }

    /**
     * 清空购物车并刷新菜式tab的选中数目
     *
     * @param clearAll
     */
    @Subscriber(tag = "clear_food_event")
    private void clearFoodEvent(boolean clearAll) {
        // Empties the presenter cart, refreshes the scan-code order list in mode 2, and then sets
        // the amount to 0, which fires the amount watcher.
        clearShoppingCard();
        if (menuType == 2) {
            if (scanCodeOrderFragment != null) {
                scanCodeOrderFragment.refreshPage(true);
            }
        }
        // Zeroing the amount runs the watcher and the lack-price step; the badge then hides unless
        // a limit text is shown.
        setTvTotalAmount(0);
        if (!tv_total.getText().toString().contains("/"))
            tv_total.setVisibility(View.INVISIBLE);

        // Takeaway redraws the minimum-order label with a count of 0; the other modes just hide
        // billing.
        if (menuType == 1) {
            setDeliveryCost(mDeliveryCost, 0);
        } else {
            tv_go_billing.setVisibility(View.GONE);
        }

        // Category counts on the menu fragment are cleared only if it is attached. Any Throwable
        // is dropped so the clear still completes.
        try {
            if (chooseMealsFragment != null && chooseMealsFragment.isAdded()) {
                ChooseMealPresenter chooseMealPresenter = chooseMealsFragment.getChooseMealPresenter();
                if (chooseMealPresenter != null) {
                    chooseMealPresenter.clearCategoryTotals();
                }
            }
        } catch (Throwable t) {
        }
    }


    /**
     * Only used in scan-code mode, where it cancels the reminder first.
     */
    @Subscriber(tag = "show_prompt_order_close_dialog_event")
    private void showPromptOrderCloseDialogEvent(int processType) {
        if (menuType == 2) {
            SApplication.getInstance().cancelReminder();
            // Process type 103 arms a one-time skip; the next other event consumes the skip
            // instead of showing the prompt.
            if (processType == 103) {
                isShowOrderDialog = false;
            } else {
                if (isShowOrderDialog) {
                    showMessageOrder();
                } else {
                    isShowOrderDialog = true;
                }
            }
        }
    }

    @ClickLimit(limit = 600L)
    @AopKeep
    private void clearShoppingCard() {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RestaurantActivity.class, this, "clearShoppingCard",
                "clearShoppingCard$$9a5f9d2d9deeced0b2e0dae474b2cd1c$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{});
        point.setArgClasses(new Class[]{});
        point.setParamNames(new String[]{});
        point.setReturnClass(void.class);
        point.setArgs(null, new RestaurantActivity$Invoke53f62275aa51997e3c13692359076fc9());
        point.joinPointExecute(null);
    }

    @AopKeep
    public final void clearShoppingCard$$9a5f9d2d9deeced0b2e0dae474b2cd1c$$AndroidAOP() {
        LoganManager.wb_order(TAG, "清空購物車");
        // Clears the presenter list, resets a visible badge, closes the sheet, and then posts the
        // now-empty selection so the menu fragments drop their marks.
        mPresenter.clearFood();
        if (tv_total != null && tv_total.getVisibility() == View.VISIBLE) {
            setTvTotal(0);
        }
        collapse();

        ArrayList<List<RestaurantInfoAndFood.FoodBean.FoodsBean>> lists = new ArrayList<>();
        lists.add(mPresenter.getSelecteFoods());
        EventBus.getDefault().post(new UpdateFoodSelectListEvent(lists, null), "update_food_select_list_event");
    }

    @ClickLimit(limit = 400L)
    @AopKeep
    private void expandOrCollapseShoppingCart() {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RestaurantActivity.class, this, "expandOrCollapseShoppingCart",
                "expandOrCollapseShoppingCart$$9a5f9d2d9deeced0b2e0dae474b2cd1c$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{});
        point.setArgClasses(new Class[]{});
        point.setParamNames(new String[]{});
        point.setReturnClass(void.class);
        point.setArgs(null, new RestaurantActivity$Invoke3c5db8607652e74c1cd93a6908a5e602());
        point.joinPointExecute(null);
    }

    /**
     * Does nothing for an empty cart. Otherwise it closes the sheet if it is open, or asks the
     * presenter to expand it.
     */
    @AopKeep
    public final void expandOrCollapseShoppingCart$$9a5f9d2d9deeced0b2e0dae474b2cd1c$$AndroidAOP() {
        if (mPresenter.getSelecteFoods().size() > 0) {
            if (is_showDetailed) {
                collapse();
            } else {
                mPresenter.expand();
            }
        }
    }


    @ClickLimit(limit = 1000L)
    @AopKeep
    private void goConfirmOrder() {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RestaurantActivity.class, this, "goConfirmOrder",
                "goConfirmOrder$$9a5f9d2d9deeced0b2e0dae474b2cd1c$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{});
        point.setArgClasses(new Class[]{});
        point.setParamNames(new String[]{});
        point.setReturnClass(void.class);
        point.setArgs(null, new RestaurantActivity$Invoke8e1a0bd991bdce7e9415050ef1ceae81());
        point.joinPointExecute(null);
    }

    /**
     * Closes the cart sheet, then sends the selection to the checkout screen for the mode. Nothing
     * is sent until the restaurant details have arrived, because a null mRestaurant only logs and
     * returns.
     */
    @AopKeep
    public final void goConfirmOrder$$9a5f9d2d9deeced0b2e0dae474b2cd1c$$AndroidAOP() {
        LoganManager.wb_order(TAG, "去确认订单页面");
        collapse();
        if (mRestaurant == null) {
            LoganManager.w_crash(this, "確認下單跳轉失敗,mRestaurant is null,menuType:" + menuType);
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putInt("menuType", menuType);
        // The dine-in modes send copies of the selection, and for 2 and 5 also the scan-code order
        // foods, in a sticky event. The result returns to onActivityResult as request 2.
        if (menuType == 2 || menuType == 5 || menuType == 7) {
            //扫码点餐/固定碼/預約
            List<ScanOrder.FoodsBean> scanCodeOrderFoodList;
            List<RestaurantInfoAndFood.FoodBean.FoodsBean> filteredSelectFoodList;
            ArrayList lists = new ArrayList<>();

            filteredSelectFoodList = getFilteredFood(createNewSelectFoodList());
            lists.add(0, filteredSelectFoodList);

            StartConfirmOrderActivityCarryDataEvent event = new StartConfirmOrderActivityCarryDataEvent();
            event.setRestaurant(mRestaurant);

            intent.putExtras(bundle);
            intent.putExtra("restaurantId", restaurantId);
            intent.putExtra("serviceCharge", serviceCharge);

            // inputPerson 最小值固定传1
            intent.putExtra("inputPerson", Math.max(1, inputPerson));
            if (menuType == 2) {
                // 掃碼點餐優惠
                intent.putExtra("totalAmountOff", totalAmountOff);
            }

            // Index 1 holds the existing order foods. That list is null when the order fragment's
            // presenter is not ready.
            if (menuType != 7 && scanCodeOrderFragment != null) {
                scanCodeOrderFoodList = createNewScanCodeOrderFoodList();
                lists.add(1, scanCodeOrderFoodList);
            }

            intent.setClass(this, ConfirmOrderForScanActivity.class);
            event.setSelectAndScanOrderFoods(lists);
            event.setRounding(rounding);
            event.setRoundingDecimal(roundingDecimal);
            // The event is posted sticky before the activity starts, so the new screen can receive
            // it when it registers.
            EventBus.getDefault().postSticky(event, "start_confirm_order_activity_carry_data_event");
            startActivityForResult(intent, 2);
        } else {
            // getFilteredFood removes items from the presenter's own list, so other-restaurant
            // items leave the cart too.
            List<RestaurantInfoAndFood.FoodBean.FoodsBean> foods = getFilteredFood(mPresenter.getSelecteFoods());
            if (menuType == 3) {
                ArrayList lists = new ArrayList<>();
                lists.add(foods);
                bundle.putSerializable("restaurant", mRestaurant);
                bundle.putParcelableArrayList("foodlist", lists);
                intent.putExtras(bundle);
                intent.setClass(this, FetchSelfFoodActivity.class);
            } else {
                // The synthetic top-up item is appended to the same list; onResume removes it when
                // the user returns.
                if (mCurrentLackPrice != 0) {
                    addLackPriceFoodItem(foods);
                }
                ArrayList lists = new ArrayList<>();
                lists.add(foods);
                bundle.putSerializable("restaurant", mRestaurant);
                bundle.putParcelableArrayList("foodlist", lists);
                intent.putExtras(bundle);
                intent.setClass(this, ComfirmTakeawayOrderActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * Copies each order food with the ScanOrder.FoodsBean copy constructor, so the checkout screen
     * gets its own objects.
     */
    private List<ScanOrder.FoodsBean> createNewScanCodeOrderFoodList() {
        List<ScanOrder.FoodsBean> foodList = new ArrayList<>();
        ScanCodeOrderPresenter scanCodeOrderPresenter = scanCodeOrderFragment.getScanCodeOrderPresenter();
        if (scanCodeOrderPresenter == null) {
            return null;
        }
        List<ScanOrder.FoodsBean> srcList = scanCodeOrderPresenter.getFoodList();
        for (ScanOrder.FoodsBean foods : srcList) {
            foodList.add(createScanCodeOrderFoodsBean(foods));
        }
        return foodList;
    }


    private ScanOrder.FoodsBean createScanCodeOrderFoodsBean(ScanOrder.FoodsBean src) {
        return new ScanOrder.FoodsBean(src);
    }

    /**
     * Copies the cart items the same way, so filtering and sending do not touch the presenter's
     * objects.
     */
    private List<RestaurantInfoAndFood.FoodBean.FoodsBean> createNewSelectFoodList() {
        List<RestaurantInfoAndFood.FoodBean.FoodsBean> foodList = new ArrayList<>();
        List<RestaurantInfoAndFood.FoodBean.FoodsBean> srcList = mPresenter.getSelecteFoods();
        for (RestaurantInfoAndFood.FoodBean.FoodsBean foods : srcList) {
            foodList.add(createFoodsBean(foods));
        }
        return foodList;
    }

    private RestaurantInfoAndFood.FoodBean.FoodsBean createFoodsBean(RestaurantInfoAndFood.FoodBean.FoodsBean src) {
        return new RestaurantInfoAndFood.FoodBean.FoodsBean(src);
    }

    /**
     * Sends memberId and restaurantId to the presenter; the collect and state calls below use the
     * same two keys.
     */
    private void addCollecte() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("restaurantId", restaurantId);
        mPresenter.addCollecte(params);
    }

    private void delCollecte() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("restaurantId", restaurantId);
        mPresenter.delCollecte(params);
    }

    private void getCollecteState() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("restaurantId", restaurantId);
        mPresenter.getCollecteState(map);
    }

    /**
     * Runs during initIntent for takeaway, after restaurantId has been read.
     */
    private void checkOrderLimit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("restaurantId", restaurantId);
        mPresenter.checkOrderLimit(params);
    }

    /**
     * Picks the heart icon from isCollecte and stores the inverse in flag_is_cancel_collect (0
     * when collected, 1 when not). Logged-out users see the empty icon, hidden in scan-code mode.
     */
    public void updateCollectionState() {
        if (SApplication.getLoginState()) {
            if (isCollecte) {
                toolbar.setRightTwoImg(R.drawable.collecte);
                SPUtils.put(this, "flag_is_cancel_collect", 0);
            } else {
                toolbar.setRightTwoImg(R.drawable.collecte_not);
                SPUtils.put(this, "flag_is_cancel_collect", 1);
            }
        } else {
            toolbar.setRightTwoImg(R.drawable.collecte_not);
            if (menuType == 2) {
                toolbar.setRightTwoIvVisibility(View.GONE);
            }
        }
    }

    /**
     * Request 1 comes back from login, 2 from checkout, GPS_REQUEST_CODE from location settings,
     * and 3 from address selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //進入登入頁面
        if (requestCode == 1 && resultCode == DefaultConfig.LOGIN_RESULT_CODE) {
            // After a successful login the collect state is fetched again for this member.
            getCollecteState();
        } else if (requestCode == 2) {
            // 200, 101 and 102 all refresh the order list; only 200 shows a success toast.
            if (resultCode == 200 || resultCode == 101 || resultCode == 102) {
                if (resultCode == 200) {
                    showMessage(ArmsUtils.getString(this, R.string.give_single) + ArmsUtils.getString(this, R.string.public_success));
                }
                EventBus.getDefault().post(true, "update_order_list_event");

                // 固定碼点菜界面返回后刷新购物车
                if (resultCode == 101 || resultCode == 102) {
                    // 101 and 102 come back from the fixed-code order flow, which from here on
                    // behaves as scan-code ordering and stays on the menu tab.
                    menuType = 2;
                    if (chooseMealsFragment != null) {
                        chooseMealsFragment.setMenuType(menuType);
                    }

                    pager.setCurrentItem(1);
                    initShareScanCode();
                    initTimeOutLayout();

                    // 固定碼進入购物车后 刷新固定碼header数据显示
                    if (resultCode == 101) {
                        initFixCodeHeader();
                    }
                }
            }
            // Any returned foodIds update item status and reload both the saved and the current
            // food lists on the menu fragment.
            ArrayList<Integer> foodIds = null;
            if (data != null) {
                foodIds = data.getIntegerArrayListExtra("foodIds");
            }
            try {
                if (chooseMealsFragment != null && chooseMealsFragment.isAdded() && foodIds != null) {
                    ChooseMealPresenter chooseMealPresenter = chooseMealsFragment.getChooseMealPresenter();
                    if (chooseMealPresenter != null) {
                        chooseMealPresenter.updateFoodStatus(foodIds);
                        chooseMealPresenter.getLastSaveFoodsByMenuType(menuType);
                        chooseMealPresenter.initFoodList();
                        chooseMealPresenter.initLastSelectFoodList();
                    }
                }

            } catch (Throwable t) {
            }
        } else if (requestCode == GPS_REQUEST_CODE) {
            // 從GPS設置頁面返回不作處理
        } else if (requestCode == 3) {
            if (data != null) {
                LoganManager.w_code(TAG, "外賣選擇地址結果返回");
                ReceiptAddressInfo addressInfo = (ReceiptAddressInfo) data.getSerializableExtra("address");
                if (addressInfo != null) {
                    // An in-scope address gives 1, otherwise -1, which getRestaurantExplanation
                    // reports as out of range.
                    shipanyStatus = addressInfo.isScope() ? 1 : -1;
                    LoganManager.w_code(TAG, "外賣選擇地址結果返回,是否在配送範圍:" + (shipanyStatus == 1));

                    if (mRestaurant != null) { //最後更新ui
                        if (menuType == 1) {
                            setRestaurantExplanation(getRestaurantExplanation(mRestaurant.getOpenStatus()));
                            setTakeawayLocationText();
                        }
                    }
                }
            }
        }
    }

    /**
     * 提示打开定位服务
     */
    private void openGPSSettings() {
        // Open starts location settings for GPS_REQUEST_CODE, whose result is ignored; cancel
        // closes this screen.
        new QMUIDialog.MessageDialogBuilder(this)
                .setMessage(ArmsUtils.getString(this, R.string.open_gps_hint))
                .addAction(ArmsUtils.getString(this, R.string.open), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivityForResult(settingsIntent, getGpsRequestCode(RestaurantActivity.this));
                        dialog.dismiss();
                    }
                })
                .addAction(ArmsUtils.getString(this, R.string.cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        killMyself();
                    }
                })
                .setCancelable(true)
                .create(R.style.DialogTheme2)
                .show();
    }

    /**
     * Maps openStatus to the closed-overlay text: 0 rest, 2 busy, 4 not opened, 3 empty. Any other
     * status, 1 included, depends on delivery: shipanyStatus 0 gives not opened, any value but 1
     * gives out of range, 1 gives empty, which means open.
     */
    public String getRestaurantExplanation(int openStatus) {
        String explanation;
        if (openStatus == 0) {
            explanation = ArmsUtils.getString(SApplication.getAppContext(), R.string.business_rest);
        } else if (openStatus == 2) {
            explanation = ArmsUtils.getString(SApplication.getAppContext(), R.string.business_busy);
        } else if (openStatus == 3) {
            explanation = "";
        } else if (openStatus == 4) {
            explanation = ArmsUtils.getString(SApplication.getAppContext(), R.string.business_service_unopened);
        } else {
            if (shipanyStatus == 0) {
                explanation = ArmsUtils.getString(SApplication.getAppContext(), R.string.business_service_unopened);//商家尚未開通配送服務
            } else if (shipanyStatus != 1) {
                explanation = ArmsUtils.getString(SApplication.getAppContext(), R.string.delivery_is_out_of_range);
            } else {
                explanation = "";
            }
        }

        return explanation;
    }

    /**
     * fromType 1 sets the title, 2 delivers the restaurant details, and anything else carries a
     * tab position for the cart bar.
     */
    @Subscriber(tag = "update_restaurant_status_event")
    private void updateRestaurantStatusEvent(UpdateRestaurantStatusEvent event) {
        switch (event.getFromType()) {
            case 1://标题事件
                String title = event.getTitleName();
                if (!TextUtils.isEmpty(title)
                        && !title.equals("null")) {
                    setTitle(title + "");
                }

                break;
            case 2://餐厅事件
                // The event's restaurant replaces the field before the null check, so a null event
                // also clears mRestaurant.
                mRestaurant = event.getRestaurant();
                if (mRestaurant == null) {
                    LoganManager.w_crash(this, String.format("Event update_restaurant_status_event, mRestaurant is null, fromClassName:%s", event.getFromClassName()));
                    return;
                }
                // The id from the launch intent overrides the one in the event object.
                // restaurantId must parse as an int.
                mRestaurant.setId(Integer.parseInt(restaurantId));

                //标题
                setTitle(mRestaurant.getRestaurantName());

                // Modes 2, 4, 5 and 7 skip the open-status overlay and hide the delivery labels
                // instead.
                if (menuType != 2 && menuType != 4 && menuType != 5 && menuType != 7) {
                    mRestaurant.getIsRange();
                    int openStatus = mRestaurant.getOpenStatus();

                    String explanation = getRestaurantExplanation(openStatus);

                    if (menuType == 1) {//外賣
                        setRestaurantExplanation(explanation);
                    } else {
                        // Modes other than takeaway show the rest text for any status but 1, and
                        // never show the minimum-order label.
                        if (openStatus != 1) {
                            tv_prompt.setText(getString(R.string.business_rest));
                            fl_suspend_business.setVisibility(View.VISIBLE);
                            choose_meals_layout.setVisibility(View.GONE);

                        } else {
                            fl_suspend_business.setVisibility(View.GONE);
                            choose_meals_layout.setVisibility(View.VISIBLE);
                        }
                        tv_send_price.setVisibility(View.GONE);

                        EventBus.getDefault().post(explanation, "update_restaurant_explanation_event");
                    }
                } else {
                    fl_suspend_business.setVisibility(View.GONE);
                    if (menuType == 4) {
                        choose_meals_layout.setVisibility(View.GONE);
                    } else {
                        choose_meals_layout.setVisibility(View.VISIBLE);
                    }
                    tv_distribution_price.setVisibility(View.GONE);
                    tv_send_price.setVisibility(View.GONE);
                    line_h.setVisibility(View.GONE);
                    hideLoading();
                }
                // Mode 4 never shows the bar. A timed-out scan-code session hides it, and
                // otherwise it shows only while the menu tab is selected.
                if (menuType != 4) {
                    if (1 == isTimeOut && 2 == menuType) {
                        hideBottom();
                    } else {
                        if (pager.getCurrentItem() == 1) {
                            showBottom();
                        }
                    }
                }
                break;
            default:
                // Position "1" is the menu tab; any other position hides the bar.
                if (event.getPosition().equals("1")) {
                    if (menuType != 4) {
                        if (1 == isTimeOut && 2 == menuType) {
                            hideBottom();
                        } else {
                            if (pager.getCurrentItem() == 1) {
                                showBottom();
                            }
                        }
                    }
                } else {
                    hideBottom();
                }
                break;
        }
    }

    /**
     * A null or empty list does nothing. Errors from the fragment are dropped.
     */
    @Subscriber(tag = "updata_food_status_event")
    private void updataFoodStatusEvent(ArrayList<Integer> foodIds) {
        if (foodIds != null && !foodIds.isEmpty()) {
            try {
                if (chooseMealsFragment != null && chooseMealsFragment.isAdded()) {
                    ChooseMealPresenter chooseMealPresenter = chooseMealsFragment.getChooseMealPresenter();
                    if (chooseMealPresenter != null) {
                        chooseMealPresenter.updateFoodStatus(foodIds);
                    }
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * The flag value is ignored; the header is redrawn from FixCodeScanUtil state.
     */
    @Subscriber(tag = "update_layout_by_fixCodeIsAuthorize_change_event")
    private void updateLayoutByFixCodeIsAuthorizeChangeEvent(boolean changed) {
        initFixCodeHeader();
    }

    /**
     * Stored only, then passed to checkout in goConfirmOrder.
     */
    @Subscriber(tag = "update_rounding_data_event")
    private void updateRoundingDataEvent(RoundingDataEvent event) {
        rounding = event.getRounding();
        roundingDecimal = event.getRoundingDecimal();
    }

    /**
     * 计算餐盒费
     */
    private void lunchBoxPrice() {
        // Starts from 0 and adds each item's box price times its count. Example: 2.0 × 3 gives
        // 6.0.
        lunchboxPrice = 0;
        for (int i = 0; i < mPresenter.getSelecteFoods().size(); i++) {
            RestaurantInfoAndFood.FoodBean.FoodsBean mFoodInfo = mPresenter.getSelecteFoods().get(i);
            lunchboxPrice = MoneyUtils.sum(lunchboxPrice, MoneyUtils.multiply(mFoodInfo.getLunchboxPrice(), mFoodInfo.getCount()));
            // Items with a non-zero isTC also add their fine item's lunch box price once, not
            // multiplied by the count.
            if (mFoodInfo.isTC() != 0) {
                FoodFineItem.DataBean fineItemBeans = mFoodInfo.getFineItemBeans();
                if (fineItemBeans != null) {
                    lunchboxPrice = MoneyUtils.sum(lunchboxPrice, fineItemBeans.getLunchboxPrice());
                }
            }
        }
    }

    /**
     * 更新购物车总数量和总价
     */
    @Subscriber(tag = "update_shopping_cart_data_event")
    private void updateShoppingCartDataEvent(UpdateShoppingCartDataEvent event) {
        // A non-empty event list replaces the cart with its first element, sorted by the
        // presenter. If that element is null or empty the cart is cleared; a null or empty list
        // keeps the cart.
        ArrayList<List<RestaurantInfoAndFood.FoodBean.FoodsBean>> list = event.getList();
        if (list != null && !event.getList().isEmpty()) {
            ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foods = (ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean>) event.getList().get(0);
            if (foods != null && !foods.isEmpty()) {
                mPresenter.sortFood(foods);
                if (!mPresenter.getSelecteFoods().isEmpty())
                    mPresenter.getSelecteFoods().clear();
                mPresenter.getSelecteFoods().addAll(foods);
            } else if (!mPresenter.getSelecteFoods().isEmpty()) {
                mPresenter.getSelecteFoods().clear();
            }

        }


        // This local shadows the field; setTvTotalAmount sets the field from it.
        double totalPrice = event.getTotalPrice();
        int person = 0;
        if (mPresenter.getSelecteFoods() != null) {
            for (RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean : mPresenter.getSelecteFoods()) {
                person += foodsBean.getCount();
            }
        }
        setTvTotal(person);
        // A negative total leaves the amount text, and so the watcher, untouched.
        if (0 <= totalPrice) {
            setTvTotalAmount(totalPrice);
        }
    }

    /**
     * 清空购物车Dialog
     */
    public void clearDialog() {
        // The dialog is created once; its message and right button text are set after each show().
        if (clearDialog == null)
            clearDialog = new CommonDialog(this, R.style.dialog_style, 0, 1, clearDialogListener);
        LoganManager.wb_order(TAG, "顯示清空購物車彈窗");
        clearDialog.show();
        clearDialog.setContext(ArmsUtils.getString(RestaurantActivity.this, R.string.empty_shopping_cart));
        clearDialog.setRight(ArmsUtils.getString(RestaurantActivity.this, R.string.cleared));
    }

    /**
     * Any button dismisses the dialog; only the txt_yes button clears the cart.
     */
    public View.OnClickListener clearDialogListener = new View.OnClickListener() {
        @Override
        @AopKeep
        public void onClick(View v) {
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                    "onClick$$22ee6dfc8ddf26cfd887a4f1ee72278c$$AndroidAOP");
            point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
            point.setArgClasses(new Class[]{View.class});
            point.setParamNames(new String[]{"v"});
            point.setReturnClass(void.class);
            point.setArgs(new Object[]{v}, new RestaurantActivity$3$Invokef58087913c63b8abd5825433c6bd9e79());
            point.joinPointExecute(null);
        }

        @AopKeep
        public final void onClick$$22ee6dfc8ddf26cfd887a4f1ee72278c$$AndroidAOP(View v) {
            getClearDialog(RestaurantActivity.this).dismiss();
            //清空购物车
            if (v.getId() == R.id.txt_yes) {
                clearShoppingCardFor(RestaurantActivity.this);
            }
        }
    };

    /**
     * Shows the given view as the bottom cart sheet; its dismissal resets is_showDetailed.
     */
    public void showWithSheetView(View view) {
        bottomSheetLayout.showWithSheetView(view);
    }

    public void showFoodLimitTipsDialog() {
        if (isFinishing()) {
            return;
        }
        // A dialog that is already showing is reused; otherwise a new one is made.
        if (foodLimitTipsDialog == null || !foodLimitTipsDialog.isShowing()) {
            foodLimitTipsDialog = new FoodLimitTipsDialog(this, "");
        }
        foodLimitTipsDialog.show();
    }

    /**
     * 设置外卖定位文字.
     */
    private void setTakeawayLocationText() {
        // In takeaway mode the left title shows the chosen address, or a prompt when none is set,
        // and opens the address list for request 3.
        TextView titleLeft = toolbar.getTvLeftText();
        if (menuType == 1) {
            titleLeft.setVisibility(View.VISIBLE);
            ReceiptAddressInfo address = MyOrderManager.getInstance().getAddressInfo();
            if (address != null && !TextUtils.isEmpty(address.getAddress())) {
                titleLeft.setText(address.getCurrentAddress() + address.getAddress());
                LoganManager.wb_order(TAG, String.format("設置標題欄地址:%s", titleLeft.getText()));
            } else {
                titleLeft.setText(getString(R.string.takeaway_please_choose_location));
            }
            titleLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                @AopKeep
                public void onClick(View v) {
                    AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                            "onClick$$81f7964432331259a9ef4dbe3a4a8358$$AndroidAOP");
                    point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                    point.setArgClasses(new Class[]{View.class});
                    point.setParamNames(new String[]{"v"});
                    point.setReturnClass(void.class);
                    point.setArgs(new Object[]{v}, new RestaurantActivity$6$Invokea85beb19c927a5839576d4c36fb05680());
                    point.joinPointExecute(null);
                }

                @AopKeep
                public final void onClick$$81f7964432331259a9ef4dbe3a4a8358$$AndroidAOP(View v) {
                    Intent addressList = new Intent(RestaurantActivity.this, ReceiptAddressListActivity.class);
                    addressList.putExtra("fromType", 1);//外卖地址选择返回列表
                    startActivityForResult(addressList, 3);
                }
            });
            // setCompoundDrawables needs explicit bounds, so they are set from the drawable's
            // minimum size.
            Drawable locationDraArrows = getResources().getDrawable(R.drawable.ic_location_white_small);
            locationDraArrows.setBounds(0, 0, locationDraArrows.getMinimumWidth(), locationDraArrows.getMinimumHeight());//设置边界
            titleLeft.setCompoundDrawables(locationDraArrows, null, null, null);
        } else {
            titleLeft.setVisibility(View.GONE);
        }

        // Runs in every mode so the toolbar layout follows the visibility change.
        toolbar.resetTitleLayout();
    }

    /**
     * Back first closes an open cart sheet. Otherwise it saves the cart for this mode and
     * restaurant before closing.
     */
    @Override
    public void onBackPressed() {
        if (bottomSheetLayout != null && bottomSheetLayout.isSheetShowing()) {
            bottomSheetLayout.dismissSheet();
        } else {
            FoodManager.saveFoodsFromMenuType(menuType, restaurantId, mPresenter.getSelecteFoods());
            close();
        }
    }

    /**
     * With no MainActivity in the stack it starts one and finishes everything else. Scan-code mode
     * goes back to it with scanOrderType -11, and the other modes just finish.
     */
    private void close() {
        LoganManager.w_code(TAG, "close RestaurantActivity, menuType:" + menuType);
        boolean hasMain = ActivityManager.getAppManager().containActivity(MainActivity.class);
        if (!hasMain) {
            LoganManager.w_code(TAG, "點餐頁返回-沒首頁-創建首頁");
            ArmsUtils.startActivity(MainActivity.class);
            ActivityManager.getAppManager().finishAllExcept(MainActivity.class);
            return;
        }

        if (menuType == 2) {//掃碼點餐
            Intent intent = new Intent(RestaurantActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("scanOrderType", -11);
            startActivity(intent);
        } else {
            finish();
        }
    }

    @Subscriber(tag = "close_page_event")
    private void closePageEvent(boolean isClosePage) {
        killMyself();
    }

    /**
     * 添加"缺多少钱选购"菜品
     *
     * @param foods
     */
    private void addLackPriceFoodItem(List<RestaurantInfoAndFood.FoodBean.FoodsBean> foods) {
        // The top-up is added as a one-count item whose PosFid marks it for
        // removeLackPriceFoodItem.
        RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = new RestaurantInfoAndFood.FoodBean.FoodsBean();
        foodsBean.setPosFid("-1111");//缺多少钱商品，PosFid为-1111
        foodsBean.setFoodName(ArmsUtils.getString(this, R.string.takeaway_lack_price));
        foodsBean.setPrice(mCurrentLackPrice);
        foodsBean.setCount(1);
        foods.add(foodsBean);
    }

    /**
     * 清除"缺多少钱选购"菜品
     *
     * @param foods
     */
    private void removeLackPriceFoodItem(List<RestaurantInfoAndFood.FoodBean.FoodsBean> foods) {
        // Only the first marked item is removed.
        if (foods == null) {
            return;
        }
        for (RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean : foods) {
            if ("-1111".equals(foodsBean.getPosFid())) {
                foods.remove(foodsBean);
                // The loop stops right after the removal, because changing the list and then going
                // on with the for-each would throw ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * 显示"缺少多少钱选购"对话框
     */
    public void showLackPriceTipDialog() {
        // Confirm closes the dialog and checks out with the top-up item added; the other button
        // closes it so the user can keep shopping.
        LoganManager.wb_order(TAG, "顯示缺乏價格彈窗,mCurrentLackPrice:" + mCurrentLackPrice);
        if (lackPriceTipDialog == null) {
            lackPriceTipDialog = new CommonDialog(this, R.style.dialog_style,
                    0, 0, new View.OnClickListener() {
                @Override
                @AopKeep
                public void onClick(View v) {
                    AndroidAopJoinPoint point = new AndroidAopJoinPoint(getClass(), this, "onClick",
                            "onClick$$8f5b4cc7f768128eec6e6b3add3ef705$$AndroidAOP");
                    point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
                    point.setArgClasses(new Class[]{View.class});
                    point.setParamNames(new String[]{"v"});
                    point.setReturnClass(void.class);
                    point.setArgs(new Object[]{v}, new RestaurantActivity$7$Invoke5c938dfe7f87cdb2bda3d083c67f36e4());
                    point.joinPointExecute(null);
                }

                @AopKeep
                public final void onClick$$8f5b4cc7f768128eec6e6b3add3ef705$$AndroidAOP(View v) {
                    if (v.getId() == R.id.txt_yes) {
                        /*确认支付*/
                        getLackPriceTipDialog(RestaurantActivity.this).cancel();
                        confirmOrderFor(RestaurantActivity.this);
                    } else if (v.getId() == R.id.txt_no) {
                        /*再选购*/
                        getLackPriceTipDialog(RestaurantActivity.this).cancel();
                    }
                }
            });
        }
        lackPriceTipDialog.show();
        lackPriceTipDialog.setContext(ArmsUtils.getString(RestaurantActivity.this, R.string.takeaway_lack_price_dialog_last) + "$" +
                mCurrentLackPrice + ArmsUtils.getString(RestaurantActivity.this, R.string.takeaway_lack_price_dialog_end));
    }

    /**
     * Static bridge so the dialog listener can call the private, AOP-wrapped goConfirmOrder.
     */
    public static void confirmOrderFor(RestaurantActivity restaurantActivity) {
        restaurantActivity.goConfirmOrder();
    }

    /**
     * Builds "count/limit" when a food limit applies, and "" when there are no restaurant data or
     * the limit is not positive.
     */
    private String getRestaurantLimitStr(int canpai) {
        if (null == FoodLimitHelper.getRestaurantData()) {
            return "";
        }

        RestaurantDetails.DataBean restaurantData = FoodLimitHelper.getRestaurantData();
        if (restaurantData.getRestaurantLimitTypeNum() <= 0) {
            return "";
        }

        // Type 1 counts only the current cart.
        if (1 == restaurantData.getRestaurantLimitType()) { // 每次送单固定数量
            FoodLimitHelper.setShoppingCartFoodCount(canpai);
            LoganManager.w_code(TAG, "餐廳限制 每次送单固定數量:" + restaurantData.getRestaurantLimitTypeNum());
        } else if (2 == restaurantData.getRestaurantLimitType()) { // 整单固定数量
            // Type 2 adds items already ordered. Example: order foods of 2 and 1 plus canpai 3
            // give 6, so the text is "6/10" for a limit of 10. If there is no order list, the
            // count set before is kept.
            int displayCanpai = 0;
            if (FoodLimitHelper.getScanOrderFoods() != null) {
                for (ScanOrder.FoodsBean foodsBean : FoodLimitHelper.getScanOrderFoods()) {
                    displayCanpai += foodsBean.getNumber();
                }
                FoodLimitHelper.setShoppingCartFoodCount(displayCanpai + canpai);
            }
            LoganManager.w_code(TAG, "餐廳限制 整单固定數量:" + restaurantData.getRestaurantLimitTypeNum());
        }
        return String.format("%1$s/%2$s", FoodLimitHelper.getShoppingCartFoodCount(), restaurantData.getRestaurantLimitTypeNum());
    }

    /**
     * The count is stored in FoodLimitHelper first; the badge shows the limit text when there is
     * one, otherwise the plain count.
     */
    public void setTvTotal(int canpai) {
        FoodLimitHelper.setShoppingCartFoodCount(canpai);
        String displayCanpai = String.valueOf(canpai);
        String limitText = getRestaurantLimitStr(canpai);
        if (!TextUtils.isEmpty(limitText)) {
            displayCanpai = limitText;
        }
        tv_total.setText(displayCanpai);
    }

    /**
     * Also updates the header label right away.
     */
    public void setTableNameText(String tableName) {
        mTableName = tableName;
        tv_table_name.setText(mTableName);
    }

    public String getTableName() {
        return mTableName;
    }

    @Override
    public int getOrderId() {
        return orderId;
    }

    public void setServiceCharge(double serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setTotalAmountOff(int totalAmountOff) {
        this.totalAmountOff = totalAmountOff;
    }

    /**
     * Every click goes through an AndroidAopJoinPoint whose cut list names ViewOnClickCut; the
     * handler below runs the actual action.
     */
    @Override
    @AopKeep
    public void onClick(View v) {
        AndroidAopJoinPoint point = new AndroidAopJoinPoint(RestaurantActivity.class, this, "onClick",
                "onClick$$dc9d8345f719c692344ee04e3a33e5de$$AndroidAOP");
        point.setCutMatchClassNames(new String[]{"com.mitador.ricepon.app.aspectj.ViewOnClickCut"});
        point.setArgClasses(new Class[]{View.class});
        point.setParamNames(new String[]{"v"});
        point.setReturnClass(void.class);
        point.setArgs(new Object[]{v}, new RestaurantActivity$Invoke8c1b0a1509296f3c67c5b79eeb09b64a());
        point.joinPointExecute(null);
    }

    /**
     * Sends each tap to one action: cart toggle, checkout, share QR, back, or collect.
     */
    @AopKeep
    public final void onClick$$dc9d8345f719c692344ee04e3a33e5de$$AndroidAOP(View v) {
        int id = v.getId();
        if (id == R.id.rl_cart || id == R.id.cl_cart || id == R.id.bottom_left_layout) {
            expandOrCollapseShoppingCart();
        } else if (id == R.id.go_billing) {
            if (menuType == 1) {
                // mCurrentLackPrice is positive only when mLackPrice is set and non-zero, so
                // unboxing it here is reached only with a value.
                if (mCurrentLackPrice > 0 && mCurrentLackPrice <= mLackPrice) {
                    showLackPriceTipDialog();
                    return;
                }
            }
            goConfirmOrder();
        } else if (id == R.id.iv_qrcode) {//堂食-生成分享碼
            // Removing the first-visit flag stops the ripple from playing on later visits.
            SPUtils.remove(this, "isFirstScanCodeOrderToMenu");
            rip_view.stopRipple();
            rip_view.setVisibility(View.GONE);
            showShareQR();
        } else if (id == R.id.top_left_linear || id == R.id.rl_title_left) {
            // Saves the cart the same way as onBackPressed.
            FoodManager.saveFoodsFromMenuType(menuType, restaurantId, mPresenter.getSelecteFoods()); //保存菜品数据
            close();
        } else if (id == R.id.fl_title_right_two || id == R.id.title_right) {
            // Taps are ignored while the collect icon is hidden.
            if (toolbar.getIvRightImgTwo().getVisibility() != View.VISIBLE) {
                return;
            }
            if (SApplication.getLoginState()) {
                if (isCollecte) {
                    delCollecte();
                } else {
                    addCollecte();
                }
            } else {
                // Logged-out users go to login; onActivityResult refetches the collect state on
                // success.
                this.startActivityForResult(new Intent(RestaurantActivity.this, LoginOrRegisterActivity.class), 1);
            }

        }
    }

    /**
     * Shows the not-available notice, hides collect and uses the name from the intent as the
     * title.
     */
    public void showTakeawayFeatureLimitLayout() {
        ll_takeaway_feature_not_available.setVisibility(View.VISIBLE); //default gone
        toolbar.setRightTwoIvVisibility(View.GONE);
        setTitle(restaurantName + "");
    }

    /**
     * 计算外卖餐盒费
     */
    public static void updateLunchBoxPrice(RestaurantActivity restaurantActivity) {
        // Static bridge so the amount watcher can run the private lunch box calculation.
        restaurantActivity.lunchBoxPrice();
    }

    /**
     * Stores the text for getCarousel and shows the announcement card only when it is not empty.
     */
    public void setCarouselText(String carousel) {
        mCarousel = carousel;
        if (TextUtils.isEmpty(carousel)) {
            cv_notify.setVisibility(View.GONE);
        } else {
            cv_notify.setVisibility(View.VISIBLE);
            tv_carousel.setText(carousel);
        }
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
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
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }

    /**
     * Removes the fixed-code preference keys and resets the ordering process, so the next screen
     * starts clean.
     */
    @Override
    public void onDestroy() {
        SPUtils.remove(this, "fix_pay_type");
        SPUtils.remove(this, "fix_table_name");
        SPUtils.remove(this, "fix_has_confirm");
        SPUtils.remove(this, "fix_table_qr");
        SPUtils.remove(this, "fix_scan_order_qr");

        OrderingProcessManager.getInstance().resetCurrentOrderingProcess(this);
        super.onDestroy();
        mActivity = null;
        // After super.onDestroy, the static handle, the sticky entry and FoodLimitHelper data are
        // cleared.
        EventBus.getDefault().removeStickyEvent(RestaurantActivity.class);
        FoodLimitHelper.clearData();
    }

    /**
     * Takeaway redraws the address title. Any top-up item added before checkout is taken out of
     * the cart, and the takeaway bar is then redrawn from the remaining items.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (menuType == 1) {
            setTakeawayLocationText();
        }

        //外卖 刷新缺多少钱选购
        removeLackPriceFoodItem(mPresenter.getSelecteFoods());
        if (menuType == 1) {
            refreshTakeawayBottomBar();
        }
    }

    /**
     * 刷新外卖购物车.
     */
    private void refreshTakeawayBottomBar() {
        // Sums the item counts and passes the total so setDeliveryCost can show the shortfall
        // text.
        if (menuType != 1) {
            return;
        }

        int cartCount = 0;
        if (mPresenter.getSelecteFoods() != null) {
            for (RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean : mPresenter.getSelecteFoods()) {
                cartCount += foodsBean.getCount();
            }
        }
        setDeliveryCost(mDeliveryCost, cartCount);
    }

    /**
     * Top-up hint view, set in initView2 and driven by calculationLackPrice.
     */
    private TextView tv_lack_price;

    /**
     * Removes, in place, items that belong to another restaurant and returns the same list; null
     * or empty input comes back unchanged.
     */
    private List<RestaurantInfoAndFood.FoodBean.FoodsBean> getFilteredFood(List<RestaurantInfoAndFood.FoodBean.FoodsBean> foods) {
        if (foods == null || foods.size() <= 0) {
            return foods;
        }

        for (int i = 0; i < foods.size(); ++i) {
            RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = foods.get(i);

            // Items with no restaurant id are kept.
            if (null == foodsBean.getRestaurantId()) {
                continue;
            }

            // Example: ids [5, 7, 5] with restaurantId "5" remove index 1; i drops back so the
            // next pass checks the item shifted into index 1.
            if (foodsBean.getRestaurantId() != Integer.parseInt(restaurantId)) {
                foods.remove(foodsBean);
                // 列表已左移一位，重新检查当前下标
                --i;
            }
        }

        return foods;
    }

}
