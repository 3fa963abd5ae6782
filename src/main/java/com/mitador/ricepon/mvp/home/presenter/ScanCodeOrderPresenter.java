/*
 * Fetches the current scan-to-order bill through the model, shows its food lines, action buttons,
 * totals and table details on the fragment and its RestaurantActivity, and also sends call-waiter,
 * restaurant-lookup and unbundingQrcode requests. getScanOrderList drives most of the work: its
 * onNext clears and refills the shared food and bottom lists, rebuilds purchase-limit counts,
 * computes foods total, discount, service fee and rounding difference, and posts EventBus events
 * for other screens. The lists must exist before a response arrives, so initAdapter (or initList)
 * has to run first. Amount helpers share the servicePriceSum field and the static rounding
 * settings in MoneyUtils, so they are called in a fixed order inside onNext.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.mitador.ricepon.app.manage.OrderingProcessManager;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.contract.ScanCodeOrderContract;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.mitador.ricepon.mvp.home.model.event.RoundingDataEvent;
import com.mitador.ricepon.mvp.home.model.event.UpdateRestaurantStatusEvent;
import com.mitador.ricepon.mvp.home.model.event.UpdateShoppingCartDataEvent;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.adapter.ScanOrderAdapter;
import com.mitador.ricepon.mvp.home.ui.fragment.ScanCodeOrderFragment;
import com.mitador.ricepon.util.FoodLimitHelper;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

/**
 * Presenter scoped to one fragment. It keeps direct references to the concrete fragment and
 * activity because many of the setters it calls exist only on those classes, not on the contract
 * view.
 */
@FragmentScope
public class ScanCodeOrderPresenter extends BasePresenter<ScanCodeOrderContract.Model, ScanCodeOrderContract.View> {
    /**
     * Used as the log tag for the money log entries written while totals are computed.
     */
    private String TAG = "ScanCodeOrderPresenter";
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    /**
     * The same list instance is handed to ScanOrderAdapter, so onNext clears and refills it in
     * place and then only has to notify the adapter.
     */
    private ArrayList<ScanOrder.FoodsBean> mFoodList;
    /**
     * Holds the bottom buttons of the last response. Each button's click handler is built with an
     * index into this list.
     */
    private ArrayList<ScanOrder.BottomBean> mBottomList;

    private ScanOrderAdapter mScanOrderAdapter;

    /**
     * Concrete fragment cast from the injected root view. Any other view type passed in would
     * throw a ClassCastException in the constructor.
     */
    private ScanCodeOrderFragment IView;
    /**
     * Read once in the constructor from getActivity(), so it stays whatever the fragment's
     * activity was at injection time.
     */
    private RestaurantActivity IAcitivty;

    // 需計算服務費的食品總額
    double servicePriceSum = 0;

    @Inject
    public ScanCodeOrderPresenter(ScanCodeOrderContract.Model model, ScanCodeOrderContract.View rootView) {
        // The base presenter stores model and view as mModel and mRootView. The casts below
        // require the view to be a ScanCodeOrderFragment hosted in a RestaurantActivity.
        super(model, rootView);
        this.IView = (ScanCodeOrderFragment) rootView;
        this.IAcitivty = (RestaurantActivity) this.IView.getActivity();
    }

    /**
     * These static accessors return the private fields of the given presenter. The anonymous
     * subscribers below reach the fragment, activity, lists and adapter through them.
     */
    public static RestaurantActivity getRestaurantActivity(ScanCodeOrderPresenter presenter) {
        return presenter.IAcitivty;
    }

    public static ScanCodeOrderFragment getScanFragment(ScanCodeOrderPresenter presenter) {
        return presenter.IView;
    }

    public static String getTagName(ScanCodeOrderPresenter presenter) {
        return presenter.TAG;
    }

    public static ArrayList<ScanOrder.BottomBean> getBottomListOf(ScanCodeOrderPresenter presenter) {
        return presenter.mBottomList;
    }

    public static ArrayList<ScanOrder.FoodsBean> getFoodListOf(ScanCodeOrderPresenter presenter) {
        return presenter.mFoodList;
    }

    public static ScanOrderAdapter getScanOrderAdapterOf(ScanCodeOrderPresenter presenter) {
        return presenter.mScanOrderAdapter;
    }

    /**
     * Creates the adapter only once, over mFoodList. Later calls only make sure the lists exist,
     * so the fragment never gets a second adapter.
     */
    public void initAdapter() {
        initList();
        if (mScanOrderAdapter == null) {
            mScanOrderAdapter = new ScanOrderAdapter(mApplication, mFoodList);
            mRootView.setScanOrderFoodAdapter(mScanOrderAdapter);
        }
    }

    /**
     * Creates each list only when it is null. getScanOrderList and its onNext use the lists and
     * adapter without null checks, so this must have run before a response arrives.
     */
    public void initList() {
        if (mFoodList == null) {
            mFoodList = new ArrayList<>();
        }
        if (mBottomList == null) {
            mBottomList = new ArrayList<>();
        }
    }

    public ArrayList<ScanOrder.BottomBean> getBottomList() {
        return mBottomList;
    }

    public ArrayList<ScanOrder.FoodsBean> getFoodList() {
        return mFoodList;
    }

    public void getScanOrderList(boolean showProgress, boolean isFirstLoad, HashMap<String, Object> paramsMap) {
        // The first subscribeOn puts the request on the IO scheduler. The second one makes
        // doOnSubscribe, and so showLoading, run on the main thread. observeOn delivers results on
        // the main thread, and the lifecycle binding disposes the request when the view ends.
        // Errors go to mErrorHandler, and then onComplete is not called.
        mModel.getScanOrderList(paramsMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (showProgress) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (showProgress) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ScanOrder>(mErrorHandler) {
                    @Override
                    public void onComplete() {
                        // Runs only after a successful stream. Only then is the first-load flag
                        // cleared, so error messages stay quiet until one load has succeeded.
                        getScanFragment(ScanCodeOrderPresenter.this).setFirstLoad(false);
                        getScanFragment(ScanCodeOrderPresenter.this).onFinishRefresh();
                        getScanFragment(ScanCodeOrderPresenter.this).initBottomLayoutByMenuType();
                    }

                    @Override
                    public void onNext(@NonNull ScanOrder scanOrder) {
                        // The dynamic buttons are removed on every response, whatever its code, so
                        // buttons from an earlier load are never duplicated when they are rebuilt
                        // below.
                        if (getScanFragment(ScanCodeOrderPresenter.this).getBtn_layout() != null) {
                            getScanFragment(ScanCodeOrderPresenter.this).getBtn_layout().removeAllViews();
                            getScanFragment(ScanCodeOrderPresenter.this).getBtn_layout().setVisibility(View.GONE);
                        }
                        // Only code "1" refreshes the screen. Any other code shows the server's
                        // error text, unless the code is "-3" or this is the first load.
                        if ("1".equals(scanOrder.getCode())) {
                            // 小數位數
                            MoneyUtils.itemDecimals = scanOrder.getItemDecimals();
                            LoganManager.wMoney(getTagName(ScanCodeOrderPresenter.this), "scan 更新小數位配置itemDecimals:" + MoneyUtils.itemDecimals);
                            // Both lists are emptied in place because the adapter and the button
                            // click handlers keep the same instances.
                            if (getFoodListOf(ScanCodeOrderPresenter.this).size() > 0) {
                                getFoodListOf(ScanCodeOrderPresenter.this).clear();
                            }
                            if (getBottomListOf(ScanCodeOrderPresenter.this).size() > 0) {
                                getBottomListOf(ScanCodeOrderPresenter.this).clear();
                            }
                            List<ScanOrder.FoodsBean> foods = scanOrder.getFoods();
                            List<ScanOrder.BottomBean> bottoms = scanOrder.getBottom();
                            List<ScanOrder.DiscountListBean> discountList = scanOrder.getDiscountList();
                            ScanOrder.ScanBean scan = scanOrder.getScan();
                            // 扫码点餐 初始化食品限购的数据
                            FoodLimitHelper.setScanOrderFoods(foods);
                            // 更新购物车数据
                            EventBus.getDefault().post(new UpdateShoppingCartDataEvent(null, -1), "update_shopping_cart_data_event");
                            //已點餐的商品：key为"productId-parentId-limitType",value为数量，限购判断需要用到的数据
                            HashMap<String, Integer> orderFoodNumber = new HashMap<>();
                            // The unbind button is hidden whenever the order has food. With no
                            // food it is shown only for the primary user.
                            if (foods != null && foods.size() > 0) {
                                getScanFragment(ScanCodeOrderPresenter.this).setBtnUnbundVisibility(View.GONE);
                                for (int i = 0; i < foods.size(); i++) {
                                    ScanOrder.FoodsBean foodsBean = foods.get(i);
                                    getFoodListOf(ScanCodeOrderPresenter.this).add(foodsBean);
                                    // 保存已点的商品数据
                                    int limitType = foodsBean.getLimitType();
                                    // Only lines with limit type 0, 2 or 4 and status 0 are
                                    // counted toward purchase limits. Other lines are still listed
                                    // but do not add to the counts.
                                    if (limitType == 2 || limitType == 4 || limitType == 0) {
                                        if (foodsBean.getStatus() == 0) {
                                            int parentId = foodsBean.getParentId(); // 父項productId
                                            int productId = foodsBean.getProductId();
                                            int number = foodsBean.getNumber();
                                            // Quantities of lines with the same key are added up.
                                            // For example, productId 12 with parentId 0 and
                                            // limitType 2 gives key "12-0-2", and two such lines
                                            // with numbers 1 and 2 store 3.
                                            if (orderFoodNumber.containsKey(productId + "-" + parentId + "-" + limitType)) {
                                                int oldNumber = orderFoodNumber.get(productId + "-" + parentId + "-" + limitType);
                                                orderFoodNumber.put(productId + "-" + parentId + "-" + limitType, oldNumber + number);
                                            } else {
                                                orderFoodNumber.put(productId + "-" + parentId + "-" + limitType, number);
                                            }
                                        }
                                    }
                                }
                            } else {//没有食品
                                // The stored flag defaults to 0 when it was never saved, so the
                                // button stays hidden unless the value is exactly 1.
                                Integer primary_user = (Integer) SPUtils.get(getRestaurantActivity(ScanCodeOrderPresenter.this), "primary_user", 0);
                                if (primary_user == 1) {//是主人才显示解绑按钮
                                    getScanFragment(ScanCodeOrderPresenter.this).setBtnUnbundVisibility(View.VISIBLE);
                                } else {
                                    getScanFragment(ScanCodeOrderPresenter.this).setBtnUnbundVisibility(View.GONE);
                                }
                            }
                            // The whole map is replaced on each successful load. When there is no
                            // food it becomes an empty map, which clears earlier counts.
                            SApplication.getInstance().setOrderFoodNumber(orderFoodNumber);
                            // 更新食品菜单數據集
                            if (getRestaurantActivity(ScanCodeOrderPresenter.this) != null && RestaurantActivity.canUpDatedFoodList) {
                                EventBus.getDefault().post(true, "get_food_list_event");
                            }
                            RestaurantActivity.canUpDatedFoodList = false;

                            // With no scan block, the header, totals, table name, times and
                            // reminder keep their previous state. Only the lists and buttons are
                            // refreshed.
                            if (scan != null) {
                                getScanFragment(ScanCodeOrderPresenter.this).addListViewHead();
                                //订单基本信息
                                String tableName = scan.getTableName();
                                int orderType = scan.getOrderType();
                                double serviceCharge = scan.getServiceCharge(); // 服務費比例
                                int totalAmountOff = scan.getTotalAmountOff();
                                // The service charge rate and the totalAmountOff flag are stored
                                // on the activity before the totals are computed, so other code on
                                // the activity sees the values of this response.
                                getRestaurantActivity(ScanCodeOrderPresenter.this).setServiceCharge(serviceCharge);
                                getRestaurantActivity(ScanCodeOrderPresenter.this).setTotalAmountOff(totalAmountOff);

                                // Types 3 and 5 set different ordering-process steps (2 and 7) but
                                // show the table header and table name the same way. Type 9 also
                                // rebuilds the bottom layout and posts its layout event. Any other
                                // type changes nothing here.
                                switch (orderType) {
                                    case 3:
                                    case 5:
                                        if (orderType == 3) {
                                            //扫码下单步序
                                            OrderingProcessManager.getInstance().setCurrentOrderingProcess(getRestaurantActivity(ScanCodeOrderPresenter.this), 2);
                                        } else {
                                            //扫码下单步序
                                            OrderingProcessManager.getInstance().setCurrentOrderingProcess(getRestaurantActivity(ScanCodeOrderPresenter.this), 7);
                                        }
                                        showScanCodeOrderTableInfoLayout();
                                        getScanFragment(ScanCodeOrderPresenter.this).setTvTableNoText(tableName);
                                        break;
                                    case 9:
                                        showScanCodeOrderTableInfoLayout();
                                        getScanFragment(ScanCodeOrderPresenter.this).initBottomLayoutByMenuType();
                                        getScanFragment(ScanCodeOrderPresenter.this).setTvTableNoText(tableName);
                                        EventBus.getDefault().post(true, "update_layout_by_fixCodeIsAuthorize_change_event");
                                        break;
                                    default:
                                        break;
                                }
                                // A value of 0 hides the whole amount area, and none of the
                                // amounts below are computed.
                                if (totalAmountOff != 0) {
                                    // servicePriceSum is a field that getFoodsTotalAmount adds to,
                                    // so it must be reset before that call. The service fee is
                                    // computed from it only after the call returns.
                                    servicePriceSum = 0;
                                    LoganManager.wMoney(TAG, String.format("scan 獲取食品合計金額,服務費比例(%s)", serviceCharge));
                                    // 食品總額(不含服務費)
                                    double foodsTotal = getFoodsTotalAmount(foods);
                                    LoganManager.wMoney(TAG, "scan 包含服務費的總額:" + servicePriceSum);
                                    // When no discount list was applied, the full foods total is
                                    // used for maxFee and the discount shown is 0.
                                    double beforeDiscount = 0;
                                    // The discounted amount is computed only when the response
                                    // carries at least one discount entry. Otherwise
                                    // beforeDiscount stays 0, so the check for a negative amount
                                    // below never triggers.
                                    boolean discountApplied = discountList != null && discountList.size() > 0;
                                    if (discountApplied) {
                                        beforeDiscount = getTotalAmountByBeforeDiscount(foodsTotal, discountList);
                                    }
                                    double totalAmount;
                                    if (discountApplied) {
                                        // The discount shown is foods total minus the discounted
                                        // amount. For example, a foods total of 200 discounted to
                                        // 162 shows 38.
                                        totalAmount = MoneyUtils.getScaleAmount(MoneyUtils.sub(foodsTotal, beforeDiscount));
                                        LoganManager.wMoney(TAG, "scan 折扣總金額:" + totalAmount);
                                    } else {
                                        totalAmount = 0;
                                    }
                                    // The rate is a percentage. For example, servicePriceSum 100
                                    // with serviceCharge 10 gives 100 × 10 / 100 = 10, scaled to
                                    // the configured decimals.
                                    double serviceFee = MoneyUtils.getScaleAmount(MoneyUtils.divide(MoneyUtils.multiply(servicePriceSum, serviceCharge), 100));
                                    LoganManager.wMoney(TAG, "scan 服務費:" + serviceFee);
                                    double maxFee;
                                    if (discountApplied) {
                                        // The payable amount before rounding is the discounted
                                        // amount plus the service fee. For example, 162 + 10 =
                                        // 172.
                                        maxFee = MoneyUtils.sumAll(new double[]{beforeDiscount, serviceFee});
                                    } else {
                                        maxFee = MoneyUtils.sumAll(new double[]{foodsTotal, serviceFee});
                                    }
                                    LoganManager.wMoney(TAG, "scan 食品合計金額:" + foodsTotal);
                                    setTotalText(foodsTotal);
                                    // The rounded total is taken from maxFee, or from the service
                                    // fee alone when the discount exceeds the foods total. In that
                                    // branch the rounding difference is then measured against the
                                    // service fee alone.
                                    double rounded = getTotalAmount(scanOrder, beforeDiscount < 0 ? serviceFee : maxFee);
                                    // A negative discounted amount means the discounts are larger
                                    // than the food. For example, foods 30 with a fixed discount
                                    // of 50 gives -20: the discount shown is capped at 30, and
                                    // maxFee becomes the service fee, so the rounding difference
                                    // below is measured against the amount that was actually
                                    // rounded.
                                    if (beforeDiscount < 0) {
                                        LoganManager.wMoney(TAG, "scan 折扣金額已超出合計金額，折扣=合計金額，總金額=服務費");
                                        setDiscountText(foodsTotal);
                                        getScanFragment(ScanCodeOrderPresenter.this).setTotalAmountAndServerFeeText(serviceFee, serviceCharge, rounded);
                                        maxFee = serviceFee;
                                    } else {
                                        setDiscountText(totalAmount);
                                        getScanFragment(ScanCodeOrderPresenter.this).setTotalAmountAndServerFeeText(serviceFee, serviceCharge, rounded);
                                    }
                                    // The difference is rounded total minus maxFee. For example,
                                    // if 172.46 rounds to 172.5, 0.04 is shown. When the two are
                                    // equal it is 0.
                                    double roundingTotal = MoneyUtils.getScaleAmount(getRoundingByTotalAmount(maxFee, rounded));
                                    LoganManager.wMoney(TAG, "scan 賬單小數:" + roundingTotal);
                                    getScanFragment(ScanCodeOrderPresenter.this).setTvRoundingText(roundingTotal);
                                    getScanFragment(ScanCodeOrderPresenter.this).setTotalAmountOffVisibility(View.VISIBLE);
                                } else {
                                    getScanFragment(ScanCodeOrderPresenter.this).setTotalAmountOffVisibility(View.GONE);
                                }

                                // The preference defaults to -1, so the table name is set on the
                                // activity unless the value 1 was saved.
                                Integer fixPayType = (Integer) SPUtils.get(getScanFragment(ScanCodeOrderPresenter.this).requireContext(), "fix_pay_type", -1);
                                //fix_pay_type 不為 1 時显示桌位号
                                if (1 != fixPayType) {
                                    getRestaurantActivity(ScanCodeOrderPresenter.this).setTableNameText(tableName);
                                }
                                //订单基本信息-用餐人数
                                int person = scan.getPerson();
                                // With no diners recorded, the label and value are made INVISIBLE
                                // rather than GONE, so they keep their space in the layout. The
                                // count is also kept in a static on SApplication.
                                if (person > 0) {
                                    getScanFragment(ScanCodeOrderPresenter.this).setTvLableNumberVisibility(View.VISIBLE);
                                    getScanFragment(ScanCodeOrderPresenter.this).setTvTextNumberVisibility(View.VISIBLE);
                                    getScanFragment(ScanCodeOrderPresenter.this).setTvTextNumberText("" + person);
                                } else {
                                    getScanFragment(ScanCodeOrderPresenter.this).setTvLableNumberVisibility(View.INVISIBLE);
                                    getScanFragment(ScanCodeOrderPresenter.this).setTvTextNumberVisibility(View.INVISIBLE);
                                }
                                SApplication.personNumber = person;
                                //订单基本信息-开单时间
                                getScanFragment(ScanCodeOrderPresenter.this).setTvOriginalTimeText(scan.getCreateTime());
                                //訂單基本信息-餐厅名称
                                String restaurantName = scan.getRestaurantName();
                                //订单点餐流程-餐厅名称
                                EventBus.getDefault().post(new UpdateRestaurantStatusEvent(1, restaurantName, "ScanCodeOrderPresenter-getScanOrderList-onNext"), "update_restaurant_status_event");
                                //舍入设置
                                int rounding = scanOrder.getRounding(); // 舍入方式
                                int roundingDecimal = scanOrder.getRoundingDecimal(); // 小數位

                                // Rounding mode and decimals are broadcast to other listeners
                                // here. getTotalAmount writes the same values into MoneyUtils
                                // statics only when totals are computed.
                                EventBus.getDefault().post(new RoundingDataEvent(rounding, roundingDecimal), "update_rounding_data_event");
                                //桌位時間顯示設置
                                int showTableTime = scan.getShowTableTime();
                                // Only a value of 0 fills in the time rows and schedules a
                                // reminder. Any other value hides the bottom layout and cancels an
                                // existing reminder.
                                if (showTableTime == 0) {
                                    getScanFragment(ScanCodeOrderPresenter.this).initBottomLayoutByMenuType();
                                    //設置截止時間
                                    String endTime = scan.getEndTime();
                                    boolean isEndTime = !TextUtils.isEmpty(endTime);
                                    if (isEndTime) {
                                        // Each server time string is parsed and then reformatted
                                        // through TimeUtils before display. An empty value leaves
                                        // the earlier text in place.
                                        endTime = TimeUtils.ConverToString(TimeUtils.StrToDate(endTime));
                                        getScanFragment(ScanCodeOrderPresenter.this).setTvCrossingTimeText(endTime);
                                    }
                                    //設置最後點餐截止時間
                                    String lastOrderTime = scan.getLastOrderTime();
                                    boolean isLastOrderTime = !TextUtils.isEmpty(lastOrderTime);
                                    if (isLastOrderTime) {
                                        lastOrderTime = TimeUtils.ConverToString(TimeUtils.StrToDate(lastOrderTime));
                                        getScanFragment(ScanCodeOrderPresenter.this).setTvLastTimeText(lastOrderTime);
                                    } else {
                                        lastOrderTime = "";
                                    }
                                    //設置訂單提醒時間
                                    String remindTime = scan.getRemindTime();
                                    // The server value is turned into seconds and then
                                    // milliseconds. The 1000L keeps the multiplication in long. A
                                    // reminder is scheduled only for a positive time that is still
                                    // in the future, and it carries the last order time, or an
                                    // empty string when there is none.
                                    long time = TimeUtils.getSecondsFromDate(remindTime) * 1000L;
                                    if (time > 0) {
                                        if (time > TimeUtils.getCurrentTimeInLong()) {
                                            SApplication.getInstance().setReminder(time, lastOrderTime);
                                        }
                                    }

                                    boolean hasTime = isEndTime || isLastOrderTime;
                                    // The bottom layout needs both an order type of 3, 5 or 9 and
                                    // at least one of end time or last order time. Otherwise it is
                                    // hidden.
                                    boolean showBottomLayout = (orderType == 3 || orderType == 5 || orderType == 9) && hasTime;
                                    if (showBottomLayout) {
                                        if (getScanFragment(ScanCodeOrderPresenter.this).getBottom_layout() != null) {
                                            getScanFragment(ScanCodeOrderPresenter.this).getBottom_layout().setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        if (getScanFragment(ScanCodeOrderPresenter.this).getBottom_layout() != null) {
                                            getScanFragment(ScanCodeOrderPresenter.this).getBottom_layout().setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    if (getScanFragment(ScanCodeOrderPresenter.this).getBottom_layout() != null) {
                                        getScanFragment(ScanCodeOrderPresenter.this).getBottom_layout().setVisibility(View.GONE);
                                    }
                                    //取消提醒通知
                                    SApplication.getInstance().cancelReminder();
                                }
                            }
                            // Buttons are shown only when the response lists some. An empty or
                            // missing list hides the button row.
                            if (bottoms != null && bottoms.size() > 0) {
                                if (getScanFragment(ScanCodeOrderPresenter.this).getBtn_layout() != null) {
                                    getScanFragment(ScanCodeOrderPresenter.this).getBtn_layout().setVisibility(View.VISIBLE);
                                }
                                for (int i = 0; i < bottoms.size(); i++) {
                                    ScanOrder.BottomBean bottomBean = bottoms.get(i);
                                    getBottomListOf(ScanCodeOrderPresenter.this).add(bottomBean);
                                }
                                // The list is walked from its last entry down to index 0, so the
                                // row shows the buttons in reverse list order. Each click handler
                                // gets the button's index in mBottomList, not its position in the
                                // row.
                                for (int i = getBottomListOf(ScanCodeOrderPresenter.this).size() - 1; i >= 0; i--) {
                                    View view = LayoutInflater.from(getRestaurantActivity(ScanCodeOrderPresenter.this)).inflate(R.layout.round_btn, null);
                                    Button btn = view.findViewById(R.id.btn);
                                    btn.setText("" + getBottomListOf(ScanCodeOrderPresenter.this).get(i).getName());
                                    btn.setOnClickListener(new ScanCodeOrderFragment.BottomBtnClick(getScanFragment(ScanCodeOrderPresenter.this), i));
                                    if (getScanFragment(ScanCodeOrderPresenter.this).getBtn_layout() != null) {
                                        getScanFragment(ScanCodeOrderPresenter.this).getBtn_layout().addView(view);
                                    }
                                }
                            } else {
                                if (getScanFragment(ScanCodeOrderPresenter.this).getBtn_layout() != null) {
                                    getScanFragment(ScanCodeOrderPresenter.this).getBtn_layout().setVisibility(View.GONE);
                                }
                            }
                            // The adapter shares mFoodList, so this one call shows the cleared and
                            // refilled food lines.
                            getScanOrderAdapterOf(ScanCodeOrderPresenter.this).notifyDataSetChanged();
                        } else if (!scanOrder.getCode().equals("-3") && !isFirstLoad) {
                            // code 為 -3 或首次加載時不提示
                            mRootView.showMessage(scanOrder.getErrorMsg());
                        }
                    }
                });
    }

    /*
     * 獲取食品合計金額
     * 未含服務費，未折扣，未舍入的食品總金額
     * 不包括 status 為 1 的項目
     */
    private double getFoodsTotalAmount(List<ScanOrder.FoodsBean> foods) {
        // Sums price × number over foods, their children and their grandchildren, skipping any
        // entry whose own status is 1. A child is checked only against its own status, so it still
        // counts under a parent with status 1. For example, a food at 10 × 2, a child at 3 × 2 and
        // a grandchild with status 1 give 26. When the top food's serviceCharge is 1, the same
        // amounts are added to servicePriceSum, for its children too.
        double foodsTotalAmount = 0;
        if (foods != null && foods.size() > 0) {
            for (int i = 0; i < foods.size(); i++) {
                ScanOrder.FoodsBean foodsBean = foods.get(i);
                if (foodsBean.getStatus() != 1) {
                    foodsTotalAmount = MoneyUtils.sumAll(new double[]{foodsTotalAmount, MoneyUtils.multiply(foodsBean.getPrice(), foodsBean.getNumber())});
                    //統計該項目是否需要算服務費
                    if (1 == foodsBean.getServiceCharge()) {
                        //儲存有算服務費的食品商品總額
                        servicePriceSum = MoneyUtils.sumAll(new double[]{servicePriceSum, MoneyUtils.multiply(foodsBean.getPrice(), foodsBean.getNumber())});
                    }
                }
                //子項目
                List<ScanOrder.FoodsBean.ItemDetailBeanX> itemDetailBeanXES = foodsBean.getItemDetail();
                if (itemDetailBeanXES != null && itemDetailBeanXES.size() > 0) {
                    for (int j = 0; j < itemDetailBeanXES.size(); j++) {
                        ScanOrder.FoodsBean.ItemDetailBeanX itemDetailBeanX = itemDetailBeanXES.get(j);
                        if (itemDetailBeanX.getStatus() != 1) {
                            foodsTotalAmount = MoneyUtils.sumAll(new double[]{foodsTotalAmount, MoneyUtils.multiply(itemDetailBeanX.getPrice(), itemDetailBeanX.getNumber())});
                            //統計該項目是否需要算服務費
                            if (1 == foodsBean.getServiceCharge()) {
                                //儲存有算服務費的食品商品總額
                                servicePriceSum = MoneyUtils.sumAll(new double[]{servicePriceSum, MoneyUtils.multiply(itemDetailBeanX.getPrice(), itemDetailBeanX.getNumber())});
                            }
                        }
                        //子項目的明細
                        List<ScanOrder.FoodsBean.ItemDetailBeanX.ItemDetailBean> details = itemDetailBeanX.getItemDetail();
                        if (details != null && details.size() > 0) {
                            for (int k = 0; k < details.size(); k++) {
                                ScanOrder.FoodsBean.ItemDetailBeanX.ItemDetailBean itemDetailBean = details.get(k);
                                if (itemDetailBean.getStatus() != 1) {
                                    foodsTotalAmount = MoneyUtils.sumAll(new double[]{foodsTotalAmount, MoneyUtils.multiply(itemDetailBean.getPrice(), itemDetailBean.getNumber())});
                                    //統計該項目是否需要算服務費
                                    if (1 == foodsBean.getServiceCharge()) {
                                        //儲存有算服務費的食品商品總額
                                        servicePriceSum = MoneyUtils.sumAll(new double[]{servicePriceSum, MoneyUtils.multiply(itemDetailBean.getPrice(), itemDetailBean.getNumber())});
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the returned total is scaled. servicePriceSum keeps its unscaled sum until the
        // service fee is scaled in onNext.
        return MoneyUtils.getScaleAmount(foodsTotalAmount);
    }

    /*
     * 設置折扣金額
     */
    private void setDiscountText(double discountTotal) {
        // The amount is scaled again here, so both the capped foods total and the computed
        // discount are shown with the configured decimals.
        getScanFragment(ScanCodeOrderPresenter.this).setDiscountText(MoneyUtils.getScaleAmount(discountTotal));
    }

    /*
     * 計算折扣後的金額
     */
    private double getTotalAmountByBeforeDiscount(double total, List<ScanOrder.DiscountListBean> discountList) {
        // A total of zero or less comes back unchanged, so no discount entry can apply to it.
        if (total <= 0) return total;
        double discounted = total;
        //扫码折扣
        for (int i = 0; i < discountList.size(); i++) {
            ScanOrder.DiscountListBean discountListBean = discountList.get(i);
            //折扣有消費門檻，總金額須達到門檻
            double consumAmount = discountListBean.getConsumAmount();
            //折扣值
            double discountValue = discountListBean.getDiscountValue();
            //折扣类型 1：金额  2：百分比
            int discountType = discountListBean.getDiscountType();
            // Each threshold is compared with the original total, not with the running value. Type
            // 1 subtracts a fixed amount and type 2 keeps that percentage of the running value.
            // For example, 200 with a fixed 20 (threshold 100) and then 90% (threshold 150) gives
            // 180 and then 162. Other types are ignored.
            if (discountType == 1) {
                if (consumAmount <= total) {
                    discounted = discounted - discountValue;
                }
            } else if (discountType == 2) {
                if (consumAmount <= total) {
                    discounted = discounted * discountValue / 100;
                }
            }
        }
        // The result can be negative when fixed discounts exceed the total. onNext checks for that
        // case.
        return MoneyUtils.getScaleAmount(discounted);
    }

    /*
     * 設置食品合计
     */
    private void setTotalText(double foodsTotal) {
        // No scaling is done here. The foods total passed in is already scaled by
        // getFoodsTotalAmount.
        getScanFragment(ScanCodeOrderPresenter.this).seTotalText(foodsTotal);
    }

    /*
     * 按舍入設置計算總金額
     */
    private double getTotalAmount(ScanOrder scanOrder, double totalAmount) {
        //舍入方式
        MoneyUtils.rounding = scanOrder.getRounding();
        //舍入小數位
        MoneyUtils.roundingDecimal = scanOrder.getRoundingDecimal();
        // getOrderRounding reads the static rounding mode and decimals, so they are written just
        // above, before the call. They remain set for any later MoneyUtils user.
        double rounded = MoneyUtils.getOrderRounding(totalAmount);
        return MoneyUtils.getScaleAmount(rounded);
    }

    /*
     * 舍入差額
     */
    private double getRoundingByTotalAmount(double maxFee, double totalAmount) {
        double total = 0;
        // BigDecimal.valueOf works on the decimal string form of each double, so the difference
        // carries no binary error. For example, 172.5 − 172.46 gives exactly 0.04.
        if (totalAmount != maxFee) {
            total = BigDecimal.valueOf(totalAmount)
                    .subtract(BigDecimal.valueOf(maxFee))
                    .doubleValue();
        }
        return total;
    }

    /*
     * 顯示扫码点餐表头
     */
    private void showScanCodeOrderTableInfoLayout() {
        // Shows the table header used by order types 3, 5 and 9.
        getScanFragment(ScanCodeOrderPresenter.this).setScanCodeOrderTableInfoLayoutVisibility(View.VISIBLE);
    }

    /*
     * 隱藏扫码点餐表头
     */
    private void hideScanCodeOrderTableInfoLayout() {
        getScanFragment(ScanCodeOrderPresenter.this).setScanCodeOrderTableInfoLayoutVisibility(View.GONE);
    }

    // 呼叫服務生
    public void callWaiter(HashMap<String, Object> paramsMap) {
        // The server's message text is shown for every response, whatever its code. Loading is
        // shown on subscribe and hidden when the request ends.
        mModel.callWaiter(paramsMap).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose baseRespose) {
                        mRootView.showMessage(baseRespose.getErrorMsg());
                    }
                });
    }

    /**
     * 通过id获取餐厅
     */
    public void getRestaurantById(String idStr) {
        // The restaurant lookup sends one parameter, "id", with the given string.
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("id", idStr);
        mModel.getRestaurantById(params).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<RestaurantDetails>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull RestaurantDetails restaurantDetails) {
                        // Here the code is compared as a number, unlike the string codes of the
                        // other responses. A success without data changes nothing and shows no
                        // message.
                        if (restaurantDetails.getCode() == 1) {
                            if (restaurantDetails.getData() != null) {
                                getScanFragment(ScanCodeOrderPresenter.this).updataRestaurant(restaurantDetails.getData());
                            }
                        } else {
                            mRootView.showMessage(restaurantDetails.getErrorMsg());
                        }
                    }
                });
    }

    //扫码点餐-解除绑定
    public void unbundingQrcode(HashMap<String, Object> paramsMap) {
        // Sends the unbind request with the caller's parameters, using the same threading and
        // loading pattern as the other requests.
        mModel.unbundingQrcode(paramsMap).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose baseRespose) {
                        // Only code "1" leaves for the main activity. Any other code keeps the
                        // user here and shows the server's error text.
                        if ("1".equals(baseRespose.getCode())) {
                            mRootView.starttoMainActivity();
                        } else {
                            mRootView.showMessage(baseRespose.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class is cleaned up first. Then the injected helpers and both lists are
        // dropped, so a later response must not reach onNext code that uses the lists.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        this.mFoodList = null;
        this.mBottomList = null;
    }
}
