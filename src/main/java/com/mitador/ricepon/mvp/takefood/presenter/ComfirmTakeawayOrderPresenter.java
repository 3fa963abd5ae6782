/*
 * Drives the takeaway order confirmation screen. It fetches the shop's order data (coupons,
 * delivery windows, payment options, addresses), then queries the delivery fee for the saved
 * address, then recomputes the bill and rebuilds the selectable delivery time slots. Last, it
 * turns the cart into an order JSON and submits it. Chained requests carry control: order data on
 * completion or error calls queryDeliveryFeeByTakeaway, whose fee callback calls updateBillPrice
 * and initDeliveryTime. The bill lives in shared double fields that updateBillPrice resets and
 * recomputes in a fixed order, and gCouponAmount carries the coupon base from the
 * restaurant-discount step to the coupon step. initParmas must run before any request, because the
 * requests and the order JSON read the restaurant details and the food list it stores.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mitador.ricepon.app.manage.FoodManager;
import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.bean.sumbitTakeawayResult;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChooseDeliveryTimeDialog;
import com.mitador.ricepon.mvp.home.utils.FoodBeanUtil;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity;
import com.mitador.ricepon.mvp.takefood.contract.ComfirmTakeawayOrderContract;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;
import com.mitador.ricepon.mvp.takefood.ui.activity.ComfirmTakeawayOrderActivity;
import com.mitador.ricepon.mvp.takefood.ui.adapter.TakeawayFoodListAdapter;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.CouponInfo;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.nearby.BeUsableCouponActivity;
import com.joe.ricepon.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One presenter per confirm-order activity. The view passed in is also kept as the concrete
 * activity, so the presenter can start activities and read form fields on it directly.
 */
@ActivityScope
public class ComfirmTakeawayOrderPresenter extends BasePresenter<ComfirmTakeawayOrderContract.Model, ComfirmTakeawayOrderContract.View> {
    /**
     * Set only by initParmas. Until then it is null, yet getComfirmTakeawayOrderData, getOrderJson
     * and beUsableCoupon read its id and brand id.
     */
    private RestaurantDetails.DataBean mRestaurantDetails;
    /**
     * Created once by initFoodAdapter and left null when no food list was given.
     */
    private TakeawayFoodListAdapter mTakeawayFoodListAdapter;
    /**
     * Written into the order as foodSummary and used to clear the cart after a successful submit;
     * the value DefaultConfig.MENU_TYPE_TAKE lets getOrderJson build an order without an address.
     */
    private int menuType;
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    /**
     * Cart items from initParmas. getOrderJson iterates them, so they must be set before
     * submitting.
     */
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mFoods = null;
    //商家使用优惠券
    private ArrayList<CouponInfo> mCoupons = new ArrayList<>();
    /**
     * The first selected coupon, or null for none. Only this coupon's rules feed
     * calUseCouponPrice.
     */
    private CouponInfo mCouponInfo;
    //优惠券可用限额或最大抵扣额
    private double gCouponAmount;
    private double foodTotalPrice = 0.0d;//商品（餐品）总价
    private double lunchboxPrice = 0.0d;//餐盒费总价
    private double distributionPrice = 0.0d;//配送费总价
    /**
     * Uses distributionPrice, which initDefalutPrice does not reset, so it always includes the fee
     * from the last successful fee query.
     */
    private double originalAmount = 0.0d;// 商品总金额（=商品总价格+打包费总价+配送费总价)
    /**
     * Starts equal to originalAmount, then is reduced by the restaurant discount and the coupon in
     * that order; it is clamped to zero only when shown.
     */
    private double realAmount = 0.0d;//实付金额
    private double mRestaurantDiscountAmount = 0.0d;//商家自动优惠 点餐时优惠金额(优惠)
    private double mCouponAmount = 0.0;//商家使用优惠券优惠金额

    /**
     * Holds the restaurant discount after calRestaurantDiscountPrice, then grows by the coupon
     * amount in calUseCouponPrice.
     */
    private double mPreferentialAmount = 0.0;//所有优惠总金额(优惠)


    private double discountMoney = 0.0;//有优惠商品金额
    private double unDiscountMoney = 0.0;//无优惠商品金额

    private double discountLun = 0.0;//有优惠商品餐盒费
    private double unDiscountLun = 0.0;//无优惠商品餐盒费

    /**
     * Same object as mRootView, typed as the activity so activity-only methods such as
     * getAddressInfo are reachable.
     */
    private ComfirmTakeawayOrderActivity confirmOrderActivity;
    /**
     * Data from the last successful fee response; its type is sent as transportationType.
     */
    private TakeawayDeliveryFee.DataBean mTakeawayDeliveryFee;
    /**
     * Stored only when the response's participation type is null or contains "2". While it is null
     * the restaurant discount is never computed.
     */
    private TakeawayOrderData.RestaurantDiscountBean mRestaurantDiscountBean;
    /**
     * Full order-data response. Its completion, preparation and fixed minute values build the
     * quick delivery slot, and its payment counts decide whether the confirm button is enabled.
     */
    private TakeawayOrderData mTakeawayOrderData;

    /**
     * Sent as waimaiSendTime. It starts at the current time and is replaced whenever a slot
     * becomes the selection.
     */
    private String mStartTimeYMDHM;//出餐时间 年月日时分
    private String mStartTimeHM;//出餐时间 只有 时 分
    /**
     * Sent in the order JSON; set by initDeliveryTime for the default slot and by the dialog
     * listener for a user choice.
     */
    private int appointmentType = 0;//0=立即配送-1=预约时段

    /**
     * One left-column entry per deliverable day; the entry at index k pairs with key k in
     * mRightItems.
     */
    private List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData> mBottomLeftItemDataList = new ArrayList<>();
    /**
     * Day index to slots. Each rebuild overwrites keys from zero up to the new day count.
     */
    private HashMap<Integer, List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData>> mRightItems = new HashMap<>();

    /**
     * Built lazily on first failure and reused for later failures.
     */
    private CommonDialog retryQueryDeliveryFeeDailog;//重新计算配送费提示对话框


    /**
     * Selection indices handed to the dialog so reopening it restores the last choice; the
     * listener writes the dialog's value back.
     */
    private int[] lastTimeCheckedIndex = new int[]{0, 0};
    /**
     * True after a successful fee response, false after a failed or unsuccessful one; combined
     * with payment availability to enable the confirm button.
     */
    private boolean isRange = false;//送达地址是否能配送


    @Inject
    public ComfirmTakeawayOrderPresenter(ComfirmTakeawayOrderContract.Model model, ComfirmTakeawayOrderContract.View rootView) {
        super(model, rootView);
        // rootView must be a ComfirmTakeawayOrderActivity; confirmOrderActivity and mRootView are then the same
        // object.
        this.confirmOrderActivity = (ComfirmTakeawayOrderActivity) rootView;
        // Defaults the send time to now, so waimaiSendTime has a value even if no slot is ever
        // selected.
        mStartTimeYMDHM = TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHM);
    }

    @Override
    public void onDestroy() {
        // Injected references are dropped after the base presenter has torn down, so nothing here
        // should use them afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    public TakeawayFoodListAdapter getTakeawayFoodListAdapter() {
        return mTakeawayFoodListAdapter;
    }

    public boolean isRange() {
        return isRange;
    }

    /**
     * 获取商品一些数据，初始化订单费用相关数据(商品总价/打包费/配送费)
     */
    public void initPrice() {
        // Shows the undiscounted totals only; the restaurant discount and coupon are applied later
        // by updateBillPrice once the fee query finishes.
        calTotalPrice();//计算费用
        setOneScaleAmount();//保留一位小数精度
        // Clamps before display, so a bill reduced below zero shows 0.
        if (realAmount < 0)
            realAmount = 0;
        mRootView.setTvBoxFee(lunchboxPrice);//餐盒
        mRootView.setTvDistributionFee(distributionPrice);//配送费
        mRootView.setTvRealAmount(realAmount);//实付
    }

    /**
     * 初始化购买商品
     */
    public void initFoodAdapter() {
        // Builds the adapter once; calling again after the list changed keeps the first adapter.
        if (mTakeawayFoodListAdapter == null) {
            if (mFoods != null) {
                mTakeawayFoodListAdapter = new TakeawayFoodListAdapter(confirmOrderActivity, this, mFoods);
                mRootView.setFoodAdapter(mTakeawayFoodListAdapter);
            }
        }
    }

    /**
     * 获取优惠券个数和送达日期等信息
     */
    public void getComfirmTakeawayOrderData(final int memberId) {
        // Without a login this opens the login screen with request code 1 and sends no request.
        if (!SApplication.getLoginState()) {//等于false
            //未登录
            Intent intent = new Intent(confirmOrderActivity, LoginOrRegisterActivity.class);
            confirmOrderActivity.startActivityForResult(intent, 1);
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("memberId", memberId);
            params.put("shopId", mRestaurantDetails.getId());
            // Sends the current foodTotalPrice, so the price is whatever the last calTotalPrice
            // produced, or 0.0 if none ran yet.
            params.put("price", foodTotalPrice);
            // Requests the first page of coupons with the default flag set; page size comes from
            // shared config.
            params.put("pageIndex", 1);
            params.put("isdefault", 1);
            params.put("pageSize", DefaultConfig.PAGE_SIZE);
            getComfirmTakeawayOrderData(params);
        }
    }

    /**
     * 查询配送费
     *
     * @param addressId 地址id
     */
    public void queryDeliveryFee(String addressId) {
        HashMap<String, Object> params = new HashMap<>();
        // The user id comes from the application singleton and the restaurant id from the
        // activity, not from mRestaurantDetails.
        params.put("userId", SApplication.getInstance().getMemberId());
        params.put("restaurantId", confirmOrderActivity.getRestaurantId());
        params.put("addressId", addressId);
        LogUtil.d(TAG, "deliveryFeeParams " + params.get("userId") + "-" + params.get("restaurantId") + "-" + params.get("addressId"));
        queryDeliveryFee(params);
    }

    /**
     * 查询配送费
     */
    public void queryDeliveryFeeByTakeaway() {
        // The address id is read from the shared order manager rather than from the activity's
        // address view.
        String addressId = MyOrderManager.getInstance().getAddressId();
        if (!TextUtils.isEmpty(addressId)) {
            queryDeliveryFee(addressId);
        } else {
            // The order-data request shows a loading indicator but never hides it; this branch, or
            // the fee chain's doAfterTerminate, is what hides it.
            mRootView.hideLoading();
            mRootView.showMessage(ArmsUtils.getString(confirmOrderActivity, R.string.please_input_consignee_address));
        }

    }

    public void queryDeliveryFee(HashMap<String, Object> params) {
        // The earlier subscribeOn(io) runs the request on an I/O thread. The later
        // subscribeOn(main) makes the doOnSubscribe loading call run on the main thread.
        // observeOn(main) delivers all callbacks on the UI thread.
        mModel.queryDeliveryFee(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示加载进度
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏加载进度
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<TakeawayDeliveryFee>(mErrorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // onNext has already stored the new distributionPrice, so the recomputed
                        // bill includes the fetched fee.
                        updateBillPrice();
                        // The button is enabled only when the address is deliverable, order data
                        // is loaded, and at least one payment method (cash on delivery or online)
                        // is available.
                        if (isInRange(ComfirmTakeawayOrderPresenter.this) && getTakeawayOrderData(ComfirmTakeawayOrderPresenter.this) != null && (getTakeawayOrderData(ComfirmTakeawayOrderPresenter.this).getIsCashOnDelivery() > 0 || getTakeawayOrderData(ComfirmTakeawayOrderPresenter.this).getLinePayCount() > 0)) {
                            getView(ComfirmTakeawayOrderPresenter.this).setConfirmOrderBtnEnabled(true);
                        } else {
                            getView(ComfirmTakeawayOrderPresenter.this).setConfirmOrderBtnEnabled(false);
                        }
                        if (getTakeawayOrderData(ComfirmTakeawayOrderPresenter.this) != null) {
                            // Slots are rebuilt after the fee arrives, because
                            // removeBeforeTimeSlice reads the distribution type that onNext just
                            // stored.
                            applyDeliveryTime(ComfirmTakeawayOrderPresenter.this, getTakeawayOrderData(ComfirmTakeawayOrderPresenter.this));//外卖下单获取商家送达信息时调用
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtil.d(TAG, "onError： queryDeliveryFee " + t.getMessage());
                        // The bill is recomputed with the previous distributionPrice still in
                        // place, since the fee could not be fetched.
                        updateBillPrice();
                        //计算配送费失败或接口访问不通时都当做无法配送
                        setRange(ComfirmTakeawayOrderPresenter.this, false);
                        getView(ComfirmTakeawayOrderPresenter.this).setConfirmOrderBtnEnabled(false);
                        // Offers the user a retry; confirming it restarts from the order-data
                        // request.
                        ComfirmTakeawayOrderPresenter.showRetryQueryDeliveryFeeDailogOf(ComfirmTakeawayOrderPresenter.this);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // A new query closes any retry dialog still showing, so pressing retry
                        // does not leave it on screen.
                        if (getRetryQueryDeliveryFeeDailog(ComfirmTakeawayOrderPresenter.this) != null) {
                            getRetryQueryDeliveryFeeDailog(ComfirmTakeawayOrderPresenter.this).dismiss();
                        }
                    }

                    @Override
                    public void onNext(@NonNull TakeawayDeliveryFee result) {
                        LogUtil.d(TAG, "onNext：queryDeliveryFee  result :" + result.toString());
                        // A success response marks the address deliverable even when its data
                        // block is null.
                        if (result.isSuccess()) {
                            setRange(ComfirmTakeawayOrderPresenter.this, true);
                            if (result.getData() != null) {
                                setTakeawayDeliveryFee(ComfirmTakeawayOrderPresenter.this, result.getData());
                                double deliveryCost = getTakeawayDeliveryFee(ComfirmTakeawayOrderPresenter.this).getDeliveryCost();
                                int type = getTakeawayDeliveryFee(ComfirmTakeawayOrderPresenter.this).getType();
                                // The distribution type stored here later widens the slot lead
                                // time when it equals LONG_DISTANCE.
                                MyOrderManager.getInstance().setDistributionType(getTakeawayDeliveryFee(ComfirmTakeawayOrderPresenter.this).getDistributionType());
                                MyOrderManager.getInstance().setDeliveryType(type);
                                MyOrderManager.getInstance().setDeliveryCost(deliveryCost);
                                // The displayed fee is getDistributionFee, while deliveryCost
                                // serves as a minimum food total. For example, food of 30 against
                                // a deliveryCost of 40 shows the message and closes the screen.
                                setDistributionPrice(ComfirmTakeawayOrderPresenter.this, getTakeawayDeliveryFee(ComfirmTakeawayOrderPresenter.this).getDistributionFee());
                                getView(ComfirmTakeawayOrderPresenter.this).initViewData(type);
                                if (getFoodTotalPrice(ComfirmTakeawayOrderPresenter.this) < deliveryCost) {
                                    mRootView.showMessage(ArmsUtils.getString(getView(ComfirmTakeawayOrderPresenter.this), R.string.takeaway_current_address_does_not_meet_delivery_fee));//当前收货地址不满足配送费
                                    mRootView.killMyself();
                                }
                            }
                        } else {
                            // An unsuccessful response disables ordering but, unlike onError,
                            // shows no retry dialog.
                            getView(ComfirmTakeawayOrderPresenter.this).setConfirmOrderBtnEnabled(false);
                            setRange(ComfirmTakeawayOrderPresenter.this, false);
                        }
                    }
                });
    }

    /**
     * 显示选择送达时间对话框
     */
    public void showChooseDeliveryTimeDialog() {
        // Uses the day and slot lists built by initDeliveryTime; before that they are empty.
        ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder builderB = new ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder(this.confirmOrderActivity);
        builderB.setTitle(ArmsUtils.getString(confirmOrderActivity, R.string.select_delivery_time));
        builderB.setFromType(0);
        builderB.addLeftItems(this.mBottomLeftItemDataList);
        builderB.addRightItems(this.mRightItems);
        // A quick-service slot sets appointmentType 0 and reuses setDefaultDeliverDate's label.
        // Any other slot sets 1 and shows "month-day(weekday)start-end".
        builderB.setBottomListGroupSheetListener((dialog, tag, position, lastTimeCheckedIndex1, bottomSheetBean) -> {
            // Keeps the dialog's selection so the next opening highlights it again.
            this.lastTimeCheckedIndex = lastTimeCheckedIndex1;
            if (bottomSheetBean.isQuickService()) {
                appointmentType = 0;
                setDefaultDeliverDate(bottomSheetBean);
            } else {
                appointmentType = 1;
                // The start time drives both the date label and the weekday, so a slot that
                // crosses midnight is labelled by its start day.
                String txtTime = TimeUtil.formatDate(bottomSheetBean.getStartTime(), TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatM_D) + "(" + TimeUtil.getWeekNumber(bottomSheetBean.getStartTime(), TimeUtil.dateFormatYMDHM) + ")" + bottomSheetBean.getStartTimeHM() + "-" + bottomSheetBean.getEndTimeHM();
                mStartTimeYMDHM = bottomSheetBean.getStartTime();
                mStartTimeHM = bottomSheetBean.getStartTimeHM();
                mRootView.setTvDeliverTime(txtTime);
            }
        });
        builderB.setlastTimeCheckedIndex(lastTimeCheckedIndex);
        builderB.build().show();
    }

    /**
     * 生成提交订单的JSON，未登录或未填写收货地址时返回空字符串
     */
    private String getOrderJson(int memberId) {
        // Three outcomes: not logged in (starts login, returns ""), an address present or take-out
        // menu type (builds JSON), otherwise a toast and "".
        JSONObject orderJson;
        if (!SApplication.getLoginState()) {
            //未登录
            Intent intent = new Intent(confirmOrderActivity, LoginOrRegisterActivity.class);
            confirmOrderActivity.startActivityForResult(intent, 1);
            orderJson = null;
        } else if (confirmOrderActivity.getAddressInfo() != null || menuType == DefaultConfig.MENU_TYPE_TAKE) {
            orderJson = new JSONObject();
            try {
                // Both times stay zero when order data was never loaded.
                int completionTime = 0;
                int mealPreparationTime = 0;
                if (mTakeawayOrderData != null) {
                    completionTime = mTakeawayOrderData.getCompletionTime();
                    mealPreparationTime = mTakeawayOrderData.getMealPreparationTime();
                }
                orderJson.put("brandId", mRestaurantDetails.getBrandId());
                orderJson.put("shopId", mRestaurantDetails.getId());
                // org.json drops a key whose value is null, so phone is simply absent when no
                // address is set.
                orderJson.put("phone", confirmOrderActivity.getAddressInfo() != null ? confirmOrderActivity.getAddressInfo().getPhone() : null);
                orderJson.put("memberId", memberId);
                orderJson.put("foodSummary", menuType);
                orderJson.put("appointmentType", appointmentType);
                orderJson.put("distributionType", MyOrderManager.getInstance().getDistributionType());
                orderJson.put("completionTime", completionTime);
                orderJson.put("mealPreparationTime", mealPreparationTime);
                orderJson.put("addressId", confirmOrderActivity.getAddressInfo() != null ? confirmOrderActivity.getAddressInfo().getId() : null);
                orderJson.put("addressDetail", confirmOrderActivity.getAddressText());
                orderJson.put("sendTime", confirmOrderActivity.getDeliverTimeText());
                orderJson.put("orderRemark", confirmOrderActivity.getOrderRemarksText());
                orderJson.put("payType", confirmOrderActivity.getCurrentPayType());
                orderJson.put("totalLunchbox", lunchboxPrice);
                orderJson.put("deliveryCharge", distributionPrice);
                orderJson.put("totalAmount", originalAmount);
                // totalPrice is the realAmount that the last bill calculation left, so the order
                // reflects the bill currently shown.
                orderJson.put("totalPrice", realAmount);
                // Restaurant discount fields are sent only when the user's toggle is on and a
                // qualifying discount bean was stored.
                if (confirmOrderActivity.isRestaurantDiscountEnabled() && mRestaurantDiscountBean != null) {
                    orderJson.put("isDeliveryFeeAmount", distributionPrice);
                    orderJson.put("restaurantAutoDiscountId", mRestaurantDiscountBean.getId());
                    orderJson.put("restaurantDiscountAmount", mRestaurantDiscountAmount);
                }
                // calUseCouponPrice sets the coupon's offer to mPreferentialAmount, so
                // discountAmount carries the restaurant discount plus the coupon, or 0 with no
                // coupon.
                double offer = mCouponInfo != null ? mCouponInfo.getOffer() : 0.0;
                orderJson.put("waimaiSendTime", mStartTimeYMDHM);
                orderJson.put("discountAmount", offer);
                // Before any successful fee query, transportationType is sent as an empty string.
                if (mTakeawayDeliveryFee != null) {
                    orderJson.put("transportationType", mTakeawayDeliveryFee.getType());
                } else {
                    orderJson.put("transportationType", "");
                }
                //优惠券格式：券id#优惠金额;
                String couponIds = "";
                for (int i = 0; i < mCoupons.size(); i++) {
                    // Every coupon gets the same amount, the one-decimal mCouponAmount. Two
                    // coupons give "id1#amt;id2#amt;", and an empty list gives "".
                    couponIds = couponIds + mCoupons.get(i).getCouponId() + "#" + MoneyUtils.getOneScaleAmount(mCouponAmount) + ";";
                }
                orderJson.put("couponId", couponIds);
                JSONArray foods = new JSONArray();
                // mFoods must be non-null here; getOrderJson reads it without a check.
                for (int i = 0; i < mFoods.size(); i++) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean food = mFoods.get(i);
                    JSONObject foodJson = new JSONObject();
                    foodJson.put("posFid", food.getPosFid());
                    foodJson.put("productId", food.getId());
                    foodJson.put("productName", food.getFoodName());
                    foodJson.put("number", food.getCount());
                    foodJson.put("price", food.getPrice());
                    foodJson.put("lunchboxPrice", food.getLunchboxPrice());
                    // Fine items nest four levels. Each top1 group with any top2 items adds one
                    // array of top2 objects. The top3 level only groups, and its top4 items are
                    // flattened into the top2 object's itemDetail.
                    FoodFineItem.DataBean fineItemBeans = food.getFineItemBeans();
                    if (fineItemBeans != null) {
                        //细项，数量按上一级数量累乘
                        JSONArray fineItems = new JSONArray();
                        List<FoodFineItem.DataBean.Top1Bean> top1List = fineItemBeans.getTop1();
                        // An empty top1 list still writes itemDetail as an empty array.
                        if (top1List.size() > 0) {
                            for (int j = 0; j < top1List.size(); j++) {
                                List<FoodFineItem.DataBean.Top1Bean.Top2Bean> top2List = top1List.get(j).getTop2();
                                if (top2List.size() > 0) {
                                    JSONArray top2Array = new JSONArray();
                                    for (int k = 0; k < top2List.size(); k++) {
                                        FoodFineItem.DataBean.Top1Bean.Top2Bean top2 = top2List.get(k);
                                        List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3List = top2.getTop3();
                                        JSONObject top2Json = new JSONObject();
                                        top2Json.put("posFid", top2.getPos_fid());
                                        top2Json.put("productId", top2.getId());
                                        top2Json.put("productName", top2.getName());
                                        // Quantities multiply down the levels. A food count of 2,
                                        // a top2 sum of 3 and a top4 sum of 2 give number 6 for
                                        // the top2 item and 12 for the top4 item.
                                        top2Json.put("number", top2.getSum() * food.getCount());
                                        top2Json.put("price", top2.getPrice());
                                        top2Json.put("foodType", top2.getFoodType());
                                        top2Json.put("lunchboxPrice", top2.getLunchboxPrice());
                                        if (top3List.size() > 0) {
                                            // One array collects top4 items from every top3 group
                                            // of this top2 item, and each non-empty group puts
                                            // that same array again as itemDetail.
                                            JSONArray top4Array = new JSONArray();
                                            for (int m = 0; m < top3List.size(); m++) {
                                                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = top3List.get(m).getTop4();
                                                if (top4List.size() > 0) {
                                                    for (int n = 0; n < top4List.size(); n++) {
                                                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4 = top4List.get(n);
                                                        JSONObject top4Json = new JSONObject();
                                                        top4Json.put("posFid", top4.getPos_fid());
                                                        top4Json.put("productId", top4.getId());
                                                        top4Json.put("productName", top4.getName());
                                                        top4Json.put("number", top4.getSum() * top2.getSum() * food.getCount());
                                                        top4Json.put("price", top4.getPrice());
                                                        top4Json.put("foodType", top4.getFoodType());
                                                        top4Json.put("lunchboxPrice", top4.getLunchboxPrice());
                                                        top4Array.put(top4Json);
                                                    }
                                                    top2Json.put("itemDetail", top4Array);
                                                }
                                            }
                                        }
                                        top2Array.put(top2Json);
                                    }
                                    // fineItems is an array of arrays, one inner array per top1
                                    // group that has top2 items.
                                    fineItems.put(top2Array);
                                }
                            }
                        }
                        foodJson.put("itemDetail", fineItems);
                    }
                    foods.put(foodJson);
                }
                orderJson.put("foods", foods);
                // Logs the complete order JSON at error level under a fixed tag.
                Log.e("\u5916\u8ce3\u63d0\u4ea4\u8a02\u55aeJSON= ", orderJson.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Reached only when logged in, with no address and a menu type other than take-out.
            ToastUtil.toastInfo(confirmOrderActivity, ArmsUtils.getString(confirmOrderActivity, R.string.please_input_consignee_address));
            orderJson = null;
        }
        // An empty string is the failure signal that submitOrder checks.
        if (orderJson == null) {
            return "";
        }
        return orderJson.toString();
    }

    //提交订单
    public void submitOrder(int memberId) {
        String submitJson = getOrderJson(memberId);
        // Resets the confirm button status and sends nothing when the JSON could not be built.
        if (TextUtils.isEmpty(submitJson)) {
            confirmOrderActivity.setConfirmOrderBtnStatus(true);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The API version and the order JSON string are the only two parameters sent.
        params.put("apiversion", 2);
        params.put("order", submitJson);
        submitOrder(params);
    }

    /**
     * 在优惠券使用页面返回结果数据
     */
    public void toCouponActivityReturnResult(Bundle bundle) {
        // The previous selection is dropped before reading the result, so cancelling leaves no
        // coupon chosen.
        if (mCoupons.size() > 0) {
            mCoupons.clear();
        }
        if (bundle.getBoolean("ischoose", false)) {
            ArrayList<CouponInfo> mCouponInfos2;
            // beUsableCoupon wraps the coupon list as the sole element of an outer list, so the
            // selected list is read back from element 0.
            mCouponInfos2 = (ArrayList<CouponInfo>) bundle.getParcelableArrayList("coupons").get(0);
            //选择了优惠券，取第一张使用
            mCoupons = mCouponInfos2;
            if (mCouponInfos2 != null) {
                // Only the first coupon of the returned list drives the calculation.
                mCouponInfo = mCouponInfos2.get(0);
            } else {
                mCouponInfo = null;
                confirmOrderActivity.initCouponText();
            }
        } else {
            //神马都没选
            mCouponInfo = null;
            confirmOrderActivity.initCouponText();
        }
        // Re-fetching order data chains into the fee query and updateBillPrice, which is where the
        // new coupon is applied to the bill.
        getComfirmTakeawayOrderData(confirmOrderActivity.getMemberId());//获取优惠券信息使用
    }

    /**
     * 更新账单数据
     */
    public void updateBillPrice() {
        // Order matters. The reset clears old totals, the totals feed the restaurant discount, and
        // that step sets gCouponAmount and mPreferentialAmount for the coupon step. Rounding and
        // display come last.
        initDefalutPrice();
        calTotalPrice();//统计商品（餐品）总价和原始总价
        calRestaurantDiscountPrice();//商家点餐时优惠
        calUseCouponPrice();//使用优惠券
        setOneScaleAmount();//保留一位小数精度
        updateBillInfo();//更新账单
    }

    /**
     * For example, discounted goods of 20, undiscounted goods of 10, a fee of 5 and boxes of 2
     * give foodTotalPrice 30 and originalAmount 37, and realAmount starts at 37.
     */
    private void calTotalPrice() {
        //餐盒费
        lunchboxPrice = FoodBeanUtil.INSTANCE.getUnDiscountLun();
        //商品总价 餐品总价
        foodTotalPrice = MoneyUtils.sum(FoodBeanUtil.INSTANCE.getDiscountMoney(), FoodBeanUtil.INSTANCE.getUnDiscountMoney());
        //原始订单总金额：由订单原价+配送费+打包费组成
        originalAmount = MoneyUtils.sumAll(new double[]{foodTotalPrice, distributionPrice, lunchboxPrice});
        //实际总价格
        realAmount = originalAmount;
        // The box-fee row is hidden when no box fee applies.
        if (lunchboxPrice > 0) {
            mRootView.setBoxFeeVisibility(View.VISIBLE);
        } else {
            mRootView.setBoxFeeVisibility(View.GONE);
        }
    }

    /**
     * 计算点餐时商家自动优惠总费用
     */
    private double calculationRestaurantDiscountAmount(TakeawayOrderData.RestaurantDiscountBean restaurantDiscountBean) {
        // Returns the discount to subtract and sets gCouponAmount as the coupon base.
        // Participation types other than null, "2" or "4" get no discount, and the base becomes
        // the discounted goods money.
        String placeOrderType = restaurantDiscountBean.getPlaceOrderType(); //活动参与方式
        double discountMoney = FoodBeanUtil.INSTANCE.getDiscountMoney();
        double unDiscountLun = FoodBeanUtil.INSTANCE.getUnDiscountLun();
        if (placeOrderType == null || placeOrderType.contains("2") || placeOrderType.contains("4")) {
            int type = restaurantDiscountBean.getType();//活动类型 0=金额 1=折扣
            int amountTypeMin = restaurantDiscountBean.getAmountTypeMin();//活动参与最低金额 0=商品金额 1=订单实际金额
            double restrictionAmount = restaurantDiscountBean.getRestrictionAmount();//参与活动的最低金额
            int isDeliveryFee = restaurantDiscountBean.getIsDeliveryFee();//配送费是否参与优惠 0=否 1=是
            // The threshold is checked against the food total when amountTypeMin is 0, and against
            // the whole order otherwise.
            double amount = foodTotalPrice;
            if (amountTypeMin != 0) {
                amount = originalAmount;
            }
            // The amount being discounted is the discounted goods money, or, for order-based
            // rules, the order minus box fees. For example, 37 minus 2 gives 35.
            double couponAmount = discountMoney;
            if (amountTypeMin != 0) {
                couponAmount = MoneyUtils.sub(originalAmount, unDiscountLun);
            }
            // A restriction of exactly zero means no threshold, so any amount qualifies.
            if (0.0D == restrictionAmount || amount >= restrictionAmount) {//0.0D == restrictionAmount表示无门槛
                // Removes the fee from an order-based base before discounting. For example, 35
                // minus a fee of 5 gives 30, and the fee is added back to the result below.
                if (isDeliveryFee == 1 && amountTypeMin == 1) {//如果配送费要参与优惠，而且最低金额类型是订单金额，要减去配送费
                    couponAmount = MoneyUtils.sub(couponAmount, distributionPrice);
                }
                if (type == 0) {
                    //金额
                    double couponAmount2 = restaurantDiscountBean.getAmount();
                    // A fixed amount of 8 on a base of 30 leaves 22 for the coupon and discounts
                    // 8. With a base of 5, the remainder is negative, so the coupon base becomes 0
                    // and the whole base of 5 is the discount.
                    double remainAmount = MoneyUtils.sub(couponAmount, couponAmount2);
                    if (remainAmount < 0.0d) {
                        remainAmount = 0.0d;
                    } else {
                        couponAmount = couponAmount2;
                    }
                    gCouponAmount = remainAmount;
                } else {
                    //折扣
                    double discount = restaurantDiscountBean.getDiscountValue();
                    // discountValue is a percentage kept. A value of 80 on a base of 30 gives
                    // discountAmount 6, the returned value becomes 30 minus 6, which is 24, and
                    // gCouponAmount is 6.
                    double discountAmount = MoneyUtils.multiply(couponAmount, MoneyUtils.divide(MoneyUtils.sub(100, discount), 100.0));
                    couponAmount = MoneyUtils.sub(couponAmount, discountAmount);
                    gCouponAmount = discountAmount;
                }
                // When the fee takes part, the discount grows by the whole fee. For example, 8
                // plus a fee of 5 gives 13.
                if (isDeliveryFee == 1) {
                    couponAmount = MoneyUtils.sum(couponAmount, distributionPrice);
                }
                if (couponAmount < 0.0d) {
                    couponAmount = 0.0d;
                }
                return couponAmount;
            } else {
                // Threshold not met: no discount, and the coupon base is the discounted goods
                // money.
                gCouponAmount = discountMoney;
                return 0.0d;
            }
        }
        gCouponAmount = discountMoney;
        return 0.0d;
    }

    /**
     * 计算用券费用
     */
    private void calUseCouponPrice() {
        // Computes the coupon deduction from gCouponAmount, subtracts it from realAmount and adds
        // it to mPreferentialAmount; with no coupon it only clears the coupon row.
        if (mCouponInfo != null) {
            double couponAmount = 0;
            int couponType = mCouponInfo.getCouponType();//优惠券类型  1=折扣券 2=满减券
            double spend = mCouponInfo.getSpend();//最低消费金额
            double discount = mCouponInfo.getDiscount();//折扣百分比
            double billMinAmount = mCouponInfo.getBillMinAmount();//最高抵扣金额，0表示不限
            // A percentage coupon: a base of 50 at 10 percent gives 5. A base of zero or below the
            // spend threshold makes it worth 0.
            if (couponType == 1) {
                //折扣券
                if (0.0 == gCouponAmount || gCouponAmount < spend) {
                    //不可用
                    couponAmount = 0.0;
                } else {
                    couponAmount = MoneyUtils.divide(MoneyUtils.multiply(gCouponAmount, discount), 100.0);
                }
            } else if (couponType == 2) {
                //满减券
                if (0.0 == gCouponAmount || gCouponAmount < spend) {
                    //不可用
                    couponAmount = 0.0;
                } else {
                    double couponMoney = mCouponInfo.getAmount();//优惠金额
                    int accumulate = mCouponInfo.getAccumulate();//满减券是否可以累叠 1可叠 0不可叠
                    // A stacking full-reduction coupon applies once per full spend step. A base of
                    // 85, a spend of 30 and an amount of 5 give floor(2.83)=2 steps, so 10. With
                    // no spend threshold it applies once.
                    if (accumulate == 1 && couponMoney != 0.0d) {
                        if (0.0 == spend) {
                            couponAmount = couponMoney;
                        } else {
                            couponAmount = MoneyUtils.multiply(Math.floor(MoneyUtils.divide(gCouponAmount, spend)), couponMoney);
                        }
                    } else if (gCouponAmount < couponMoney) {
                        couponAmount = gCouponAmount;
                    } else {
                        couponAmount = couponMoney;
                    }
                }
            }
            //是否有最高抵扣限额
            if (billMinAmount != 0 && billMinAmount < couponAmount) {
                couponAmount = mCouponInfo.getBillMinAmount();//抵扣最大值
            }
            couponAmount = MoneyUtils.sub(couponAmount, 0.0);
            mCouponAmount = couponAmount;
            // The deduction is rounded to one decimal before being taken from realAmount.
            double offer = MoneyUtils.sub(realAmount, MoneyUtils.getOneScaleAmount(couponAmount));
            realAmount = offer;
            mPreferentialAmount = MoneyUtils.getOneScaleAmount(MoneyUtils.sum(mPreferentialAmount, couponAmount));
            // The offer holds the combined restaurant and coupon discount, which getOrderJson
            // sends as discountAmount.
            mCouponInfo.setOffer(mPreferentialAmount);
            mRootView.setTvSelectedCoupon(String.valueOf(mCouponInfo.getCouponTypeName()));
            // Rounded to two decimals only for display and for the couponId string built later.
            mCouponAmount = MoneyUtils.getDecimalAmount(mCouponAmount, 2);
            mRootView.setSelectCoupon(mCouponInfo.getCouponTypeName(), mCouponAmount);
        } else {
            mRootView.setSelectCoupon(null, 0);
        }
    }

    //重置价格数据
    private void initDefalutPrice() {
        // distributionPrice and mCouponAmount are not reset here, so the last fetched fee carries
        // into every recalculation.
        foodTotalPrice = 0.0;
        lunchboxPrice = 0.0;
        originalAmount = 0;
        realAmount = 0.0;
        gCouponAmount = 0;
        mRestaurantDiscountAmount = 0;
        mPreferentialAmount = 0;
    }

    /**
     * 获取商家自动优惠费用
     */
    public void calRestaurantDiscountPrice() {
        // Needs both a stored discount bean and the activity's discount toggle on. The bean passed
        // in is read from mTakeawayOrderData, which is the same object stored earlier.
        if (mRestaurantDiscountBean != null && confirmOrderActivity.isRestaurantDiscountEnabled()) {
            mRestaurantDiscountAmount = calculationRestaurantDiscountAmount(mTakeawayOrderData.getRestaurantDiscount());
            realAmount = MoneyUtils.sub(realAmount, mRestaurantDiscountAmount);
        } else {
            // Without a restaurant discount, the coupon is measured against the discounted goods
            // money alone.
            gCouponAmount = FoodBeanUtil.INSTANCE.getDiscountMoney();
        }
        // Runs on both branches, so mPreferentialAmount is 0 whenever no restaurant discount
        // applied.
        mPreferentialAmount = mRestaurantDiscountAmount;
    }

    private void setOneScaleAmount() {
        // Only realAmount is rescaled here; the other totals keep the precision their own steps
        // gave them.
        realAmount = MoneyUtils.getScaleAmount(realAmount);
    }

    /**
     * 更新账单信息
     */
    private void updateBillInfo() {
        // The discount row shows the remark with the amount, the remark with 0 when a bean exists
        // but gave nothing, or is cleared when no bean exists.
        if (mRestaurantDiscountAmount != 0) {
            confirmOrderActivity.setRestaurantDiscount(mRestaurantDiscountBean.getRemark(), mRestaurantDiscountAmount);
        } else {
            if (mRestaurantDiscountBean != null) {
                confirmOrderActivity.setRestaurantDiscount(mRestaurantDiscountBean.getRemark(), 0);
            } else {
                confirmOrderActivity.setRestaurantDiscount(null, 0);
            }
        }
        mRootView.setTvPreferentialAmount(mPreferentialAmount);//所有优惠总金额
        // A discount larger than the bill is shown as 0 payable.
        if (realAmount < 0)
            realAmount = 0;
        mRootView.setTvBoxFee(lunchboxPrice);
        mRootView.setTvDistributionFee(distributionPrice);
        mRootView.setTvRealAmount(realAmount);
    }

    private void showRetryQueryDeliveryFeeDailog() {
        // The dialog and its listener are built once and reused for every failure.
        if (retryQueryDeliveryFeeDailog == null) {
            retryQueryDeliveryFeeDailog = new CommonDialog(confirmOrderActivity, R.style.dialog_style, 2, 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getRetryQueryDeliveryFeeDailog(ComfirmTakeawayOrderPresenter.this) != null) {
                        getRetryQueryDeliveryFeeDailog(ComfirmTakeawayOrderPresenter.this).dismiss();
                    }
                    // Any button closes the dialog; only the yes button retries, and it restarts
                    // from the order-data request rather than the fee query alone.
                    if (v.getId() == R.id.txt_yes) {
                        //确定重新计算配送费
                        getComfirmTakeawayOrderData(ComfirmTakeawayOrderPresenter.getView(ComfirmTakeawayOrderPresenter.this).getMemberId());
                    }
                }
            });
        }
        retryQueryDeliveryFeeDailog.show();
        // The message is set after show on the reused dialog instance.
        retryQueryDeliveryFeeDailog.setContext(ArmsUtils.getString(confirmOrderActivity, R.string.takeaway_selected_address_not_within_delivery_range));
    }

    /**
     * 选择使用的优惠券
     */
    public void beUsableCoupon() {
        Intent intent = new Intent(confirmOrderActivity, BeUsableCouponActivity.class);
        Bundle bundle = new Bundle();
        // Wraps the current coupon list as the sole element of an outer list;
        // toCouponActivityReturnResult unwraps element 0.
        ArrayList mCoupons2 = new ArrayList<>();
        mCoupons2.add(mCoupons);
        intent.putExtra("fromType", 1);//优惠券使用跳转来源 1：外卖
        bundle.putParcelableArrayList("coupons", mCoupons2);
        bundle.putString("brandId", "" + mRestaurantDetails.getBrandId());
        intent.putExtra("restaurantId", mRestaurantDetails.getId());//餐厅ID
        // Passes the food-only total. For example, 37 minus boxes of 2 minus a fee of 5 gives 30.
        bundle.putDouble("total", MoneyUtils.sub(MoneyUtils.sub(originalAmount, lunchboxPrice), distributionPrice));//原订单总价(所选商品的总价)无打包费和配送费
        intent.putExtras(bundle);
        // Request code 5 with source type 1 marks the coupon screen as opened from takeaway.
        confirmOrderActivity.startActivityForResult(intent, 5);
    }

    /**
     * Cuts the range from startTime into consecutive slots of timeInterval minutes, each carrying
     * the given fee. timeInterval must be positive for the slot end to advance and the loop to
     * stop.
     */
    public List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> getBetweenTime(String startTime, String endTime, int timeInterval, float distributionPrice) {
        DateFormat dbYMDHM = new SimpleDateFormat(TimeUtil.dateFormatYMDHM);
        DateFormat dbHM = new SimpleDateFormat(TimeUtil.dateFormatHM);
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> mBottomRightItemData = new ArrayList<>();
        try {
            Calendar dCal = Calendar.getInstance();
            dCal.setTime(dbYMDHM.parse(startTime));
            dCal.add(Calendar.DATE, 0);
            while (true) {
                //把时间转换为想要的时间格式
                Date dStart = dCal.getTime();
                String simpleStartYMDHMTime = dbYMDHM.format(dStart);//开始时间.年月日时分
                String simpleStartHMTime = dbHM.format(dStart);//开始时间.时分
                dCal.add(Calendar.MINUTE, timeInterval);
                Date dStop = dCal.getTime();
                String simpleEndYMDHMTime = dbYMDHM.format(dStop);//截止时间.年月日时分
                String simpleEndHMTime = dbHM.format(dStop);//截止时间.时分
                // Stamps are compared in seconds, so interval times 60 is added. Slots continue
                // while their end is before endTime plus one interval. For 11:00 to 12:00 at 30
                // minutes this gives 11:00-11:30 and 11:30-12:00. At 40 minutes it gives
                // 11:00-11:40 and 11:40-12:20.
                if (TimeUtil.getTimeToStamp2(endTime, TimeUtil.dateFormatYMDHM) + timeInterval * 60 <= TimeUtil.getTimeToStamp2(simpleEndYMDHMTime, TimeUtil.dateFormatYMDHM)) {
                    //日期超过截止范围
                    break;
                }

                ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData mbottomSheetBean = new ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData();
                mbottomSheetBean.setStartTime(simpleStartYMDHMTime);
                mbottomSheetBean.setEndTime(simpleEndYMDHMTime);
                mbottomSheetBean.setStartTimeHM(simpleStartHMTime);
                mbottomSheetBean.setEndTimeHM(simpleEndHMTime);
                mbottomSheetBean.setDistributionPrice(distributionPrice);
                mBottomRightItemData.add(mbottomSheetBean);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mBottomRightItemData;
    }

    /**
     * 配送/出餐 时间分隔切片
     *
     * @param fromType  日期序号，0为第一天（会添加立即配送并移除已过时的时间片）
     * @param nowTime   当前时间毫秒值
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param fees      配送费
     * @param intervals 分隔时间（分钟）
     */
    private List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> getSliceSpaceByInterval(int fromType, long nowTime, List<Long> startTime, List<Long> endTime, List<Float> fees, List<Integer> intervals) {
        // Returns null for a day with no windows; calculationDeliverTime turns that into an empty
        // list.
        if (startTime.size() == 0 && endTime.size() == 0) {
            return null;
        }

        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> tmpList = new ArrayList<>();
        // Only the first day gets the quick-delivery slot, priced with the first window's fee and
        // as long as the first window's interval.
        if (fromType == 0 && fees != null && fees.size() > 0 && intervals.size() > 0) {
            //添加立即配送
            long time = nowTime;
            time += mTakeawayOrderData.getCompletionTime() * 60 * 1000;//加上接单耗时
            time += mTakeawayOrderData.getMealPreparationTime() * 60 * 1000;//加上开始备餐至送达耗时
            time += mTakeawayOrderData.getFixedTime() * 60 * 1000;//加上固定时间
            // The slot starts at now plus completion, preparation and fixed minutes. For example,
            // 12:00 plus 15, 20 and 10 gives 12:45, ending at 13:15 for a 30-minute interval.
            tmpList.add(createQuickServerItemData(fees.get(0), time, time + intervals.get(0) * 60 * 1000));
        }

        // The start, end, fee and interval lists are parallel; addDeliverDate fills them together,
        // so index i describes one window.
        for (int i = 0; i < startTime.size(); i++) {
            //添加各配送时段的时间片
            tmpList.addAll(getBetweenTime(TimeUtil.formatData(TimeUtil.dateFormatYMDHM, startTime.get(i))
                    , TimeUtil.formatData(TimeUtil.dateFormatYMDHM, endTime.get(i))
                    , intervals.get(i)
                    , fees.get(i)));
        }
        // Pruning applies only to the first day, because later days lie entirely in the future.
        if (fromType == 0) {
            //移除已过时的时间片
            return removeBeforeTimeSlice(tmpList, nowTime);
        }
        return tmpList;
    }

    /**
     * 移除所有在currentTime之前的时间片段
     *
     * @param currentTime 当前时间毫秒值
     */
    private List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> removeBeforeTimeSlice(List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> dataList, long currentTime) {
        //首先只保留距当前时间一小时（远距离配送为一个半小时）之后的时间段
        Calendar calendar = Calendar.getInstance();
        // Seconds are zeroed so the lead-time comparison works on whole minutes.
        calendar.setTime(new Date(currentTime));//设置当前时间
        calendar.set(Calendar.SECOND, 0);
        long currentTimeStart = calendar.getTimeInMillis();
        String distributionType = MyOrderManager.getInstance().getDistributionType();
        long hourTime = 60 * 60 * 1000;
        if (!TextUtils.isEmpty(distributionType) && distributionType.equals("LONG_DISTANCE")) {
            hourTime = (long) ((60 * 60 + 60 * 30) * 1000);
        }
        // The lead is one hour, or ninety minutes for LONG_DISTANCE. At 12:00 a slot starting at
        // 13:00 is kept and one at 12:30 is dropped. The quick slot always survives this pass.
        currentTimeStart = currentTimeStart + hourTime;
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> returnData = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData bottomSheetBean = dataList.get(i);
            if (!bottomSheetBean.isQuickService()) {
                long beginTimeStamp = TimeUtil.getTimeToStamp2(bottomSheetBean.getStartTime(), TimeUtil.dateFormatYMDHM) * 1000;
                Calendar dEndTimeCal = Calendar.getInstance();
                dEndTimeCal.setTime(new Date(beginTimeStamp));
                dEndTimeCal.set(Calendar.SECOND, 0);
                long endTimeStamp = dEndTimeCal.getTimeInMillis();
                if (endTimeStamp >= currentTimeStart) {
                    returnData.add(bottomSheetBean);
                }
            } else {
                returnData.add(bottomSheetBean);
            }
        }
        //再移除早于立即配送可送达时间的时间段
        long quickServiceTime = calendar.getTimeInMillis();
        quickServiceTime = quickServiceTime + mTakeawayOrderData.getCompletionTime() * 60 * 1000;//加上接单耗时
        quickServiceTime = quickServiceTime + mTakeawayOrderData.getMealPreparationTime() * 60 * 1000;//加上开始备餐至送达耗时
        quickServiceTime = quickServiceTime + mTakeawayOrderData.getFixedTime() * 60 * 1000;//加上固定时间
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> needRemove = new ArrayList<>(3);
        for (int j = 0, len = returnData.size(); j < len; j++) {
            // Index 0 is kept unconditionally. It is the quick slot when one was added, otherwise
            // the earliest surviving slot.
            if (j == 0) {//第一项保留
                continue;
            }
            ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData bottomSheetBean = returnData.get(j);
            long beginTimeStamp = TimeUtil.getTimeToStamp2(bottomSheetBean.getStartTime(), TimeUtil.dateFormatYMDHM) * 1000;
            Calendar dEndTimeCal = Calendar.getInstance();
            dEndTimeCal.setTime(new Date(beginTimeStamp));
            dEndTimeCal.set(Calendar.SECOND, 0);
            long endTimeStamp = dEndTimeCal.getTimeInMillis();
            if (endTimeStamp < quickServiceTime) {
                needRemove.add(bottomSheetBean);
            }

        }
        // Removals are collected first, so the list is not changed while it is being indexed.
        returnData.removeAll(needRemove);
        needRemove.clear();
        return returnData;
    }

    /**
     * 创建立即配送项
     *
     * @param fee 配送费
     */
    private ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData createQuickServerItemData(float fee, long startTime, long endTime) {
        // Takes millisecond stamps, unlike getBetweenTime's formatted strings. The quick flag is
        // what the pruning, the default selection and the dialog listener use to tell this slot
        // apart.
        String simpleStartHMTime = TimeUtil.StampToData(TimeUtil.dateFormatHM, startTime);//开始时间.时分
        String simpleEndHMTime = TimeUtil.StampToData(TimeUtil.dateFormatHM, endTime);//截止时间.时分
        String simpleStartYMDHMTime = TimeUtil.StampToData(TimeUtil.dateFormatYMDHM, startTime);//开始时间.年月日时分
        String simpleEndYMDHMTime = TimeUtil.StampToData(TimeUtil.dateFormatYMDHM, endTime);//截止时间.年月日时分
        ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData bottomSheetBean = new ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData();
        bottomSheetBean.setStartTime(simpleStartYMDHMTime);
        bottomSheetBean.setEndTime(simpleEndYMDHMTime);
        bottomSheetBean.setDistributionPrice(fee);
        bottomSheetBean.setStartTimeHM(simpleStartHMTime);
        bottomSheetBean.setEndTimeHM(simpleEndHMTime);
        bottomSheetBean.setQuickService(true);
        return bottomSheetBean;
    }

    /**
     * 汇总需要添加的配送日期数据
     *
     * @param deliveryTimeBeans 商家提供的配送信息
     */
    private void addDeliverDate(List<TakeawayOrderData.Data1Bean.TimeListBean> deliveryTimeBeans) {
        // Day count is the largest earlyDays value among the windows, and the days run from today
        // onward.
        int maxDays = 0;
        //首先确定最远可送达日期
        for (int i = 0; i < deliveryTimeBeans.size(); i++) {
            TakeawayOrderData.Data1Bean.TimeListBean timeListBean = deliveryTimeBeans.get(i);
            int deliverDates = timeListBean.getEarlyDays();
            maxDays = Math.max(deliverDates, maxDays);
        }
        //设置计算最远可送达日期内日期段
        for (int j = 0; j < maxDays; j++) {
            //获取往后第j天的日期
            String dataTime = TimeUtil.getNextDay(j);
            String dbMDCN = TimeUtil.formatDate(dataTime, TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatM_D) + "(" + TimeUtil.getWeekNumber(dataTime, TimeUtil.dateFormatYMDHM) + ")";
            String dbYMDCN = TimeUtil.formatDate(dataTime, TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatYMD);
            ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData data = new ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData();
            List<Long> startTimes = new ArrayList<>();
            List<Long> endTimes = new ArrayList<>();
            List<Float> distributionPrices = new ArrayList<>();
            List<Integer> timeInterval = new ArrayList<>();

            for (int k = 0; k < deliveryTimeBeans.size(); k++) {
                TakeawayOrderData.Data1Bean.TimeListBean timeListBean = deliveryTimeBeans.get(k);
                int deliverDate = timeListBean.getEarlyDays();
                // A window appears on day j only while earlyDays is at least j+1. With window A at
                // 1 and B at 3, today lists A and B, and the next two days list only B.
                if (deliverDate >= (j + 1)) {
                    //这段时间点可以配送  将日期加入配送日期
                    String startTime = timeListBean.getStartTime();
                    String endTime = timeListBean.getEndTime();
                    long startTimeStamp = TimeUtil.getTimeToStamp2(dbYMDCN + " " + startTime, TimeUtil.dateFormatYMDHM);
                    long endTimeStamp = TimeUtil.getTimeToStamp2(dbYMDCN + " " + endTime, TimeUtil.dateFormatYMDHM);
                    startTimes.add(startTimeStamp);
                    endTimes.add(endTimeStamp);
                    float deliveryCharge = timeListBean.getDeliveryCharge();
                    float deliveryCharge2 = timeListBean.getDeliveryCharge2();
                    // The slot fee is the sum of the window's two delivery charges.
                    distributionPrices.add(deliveryCharge + deliveryCharge2);
                    timeInterval.add(timeListBean.getTimeInterval());
                }
            }
            data.setText(dbMDCN);
            data.setStartTime(startTimes);
            data.setEndTime(endTimes);
            data.setDeliveryCharge(distributionPrices);
            data.setTimeInterval(timeInterval);
            // Appends to the list that initDeliveryTime has just replaced, so days do not pile up
            // across rebuilds.
            mBottomLeftItemDataList.add(data);
        }
    }


    /**
     * 根据商家提供的时间形式转换出
     *
     * @param fromType       日期序号，0为第一天
     * @param nowTime        当前时间
     * @param bottomLeftItem 已汇总配送周期信息
     */
    private List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> calculationDeliverTime(int fromType, long nowTime, ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData bottomLeftItem) {
        List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> tmpList = new ArrayList<>();
        // A day missing starts, ends or fees gets an empty slot list rather than null.
        if (bottomLeftItem.getStartTime().size() > 0 && bottomLeftItem.getEndTime().size() > 0 && bottomLeftItem.getDeliveryCharge().size() > 0) {
            List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> timeSlice = getSliceSpaceByInterval(fromType, nowTime, bottomLeftItem.getStartTime(), bottomLeftItem.getEndTime(), bottomLeftItem.getDeliveryCharge(), bottomLeftItem.getTimeInterval());
            if (timeSlice != null) {
                tmpList.addAll(timeSlice);
            }
        }
        return tmpList;
    }

    private void initDeliveryTime(TakeawayOrderData takeawayOrderData) {
        // getData1 must be non-null; order data is only stored when it is, so this holds for data
        // set by the order-data callback.
        List<TakeawayOrderData.Data1Bean.TimeListBean> deliveryTimeBeans = takeawayOrderData.getData1().getTimeList();
        long nowTime = System.currentTimeMillis();
        // A fresh list per rebuild; each fee query calls this again.
        mBottomLeftItemDataList = new ArrayList<>();
        //计算可以配送的日期
        if (deliveryTimeBeans != null && deliveryTimeBeans.size() > 0) {
            addDeliverDate(deliveryTimeBeans);
        } else {
            // No windows means no days and the generic quick-reservation label, leaving
            // mStartTimeYMDHM unchanged.
            setDefaultDeliverDate(null);
        }
        //计算配送时间
        for (int k = 0; k < mBottomLeftItemDataList.size(); k++) {
            // Only day index 0 passes fromType 0, so only today gets the quick slot and pruning.
            List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData> bottomRightItemData = calculationDeliverTime(k, nowTime, mBottomLeftItemDataList.get(k));
            mRightItems.put(k, bottomRightItemData);
        }
        //判断是否选择了立即配送
        if (mBottomLeftItemDataList.size() > 0 && mRightItems.size() > 0) {
            if (mRightItems.containsKey(0)) {
                ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData bottomSheetBean = mBottomLeftItemDataList.get(0);
                if (mRightItems.get(0).size() > 0) {
                    ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData item = mRightItems.get(0).get(0);
                    if (item.isQuickService()) {
                        appointmentType = 0;
                        setDefaultDeliverDate(item);
                    } else {
                        appointmentType = 1;
                        String txtTime = bottomSheetBean.getText() + item.getStartTimeHM() + "-" + item.getEndTimeHM();
                        mRootView.setTvDeliverTime(txtTime);
                    }
                }
            }
        }
    }

    //设置默认配送时间
    private void setDefaultDeliverDate(ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData bottomSheetBean) {
        //没有时间段数据时 显示默认值
        if (bottomSheetBean != null) {
            // Stores the slot's start as the chosen send time before building the label, so the
            // order JSON follows the displayed slot.
            mStartTimeYMDHM = bottomSheetBean.getStartTime();
            mStartTimeHM = bottomSheetBean.getStartTimeHM();
            String dbMDCN = TimeUtil.formatDate(mStartTimeYMDHM, TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatM_D);
            String dbCN = TimeUtil.getWeekNumber(mStartTimeYMDHM, TimeUtil.dateFormatYMDHM);
            String endTime = bottomSheetBean.getEndTimeHM();
            String txtTime = "";
            if (bottomSheetBean.getDistributionPrice() > 0) {
                float distributionCost = (float) bottomSheetBean.getDistributionPrice();
                String bracketStr = ArmsUtils.getString(mApplication, R.string.distribution_fee_right_brackets);
                // The label is "month-day(weekday) quick-label start end" plus a suffix string.
                txtTime = dbMDCN + "(" + dbCN + ") " + ArmsUtils.getString(confirmOrderActivity, R.string.quick_reservation_left_brackets) + " " + mStartTimeHM + " " + endTime + ArmsUtils.getString(confirmOrderActivity, R.string.sdStr2);
            } else {
                txtTime = dbMDCN + "(" + dbCN + ") " + ArmsUtils.getString(confirmOrderActivity, R.string.quick_reservation_left_brackets) + " " + mStartTimeHM + " " + endTime + ArmsUtils.getString(confirmOrderActivity, R.string.sdStr2);
            }
            mRootView.setTvDeliverTime(txtTime);
        } else {
            // Used when no slots exist; the send time keeps its earlier value, the constructor's
            // current time unless a slot was chosen.
            String txtTime = ArmsUtils.getString(confirmOrderActivity, R.string.quick_reservation);
            mRootView.setTvDeliverTime(txtTime);
        }
    }

    /**
     * 取首位数字，按位数补零
     */
    private double getZeroPaddingByEndNumer(String number) {
        // Keeps the first character and appends zeros for the length minus three. "45.6" gives
        // "40" (40.0), "1234.5" gives 1000.0, and a three-character string keeps only its first
        // digit.
        String result = String.valueOf(number.charAt(0));
        Math.floor(Double.parseDouble(number));
        int zeroCount = number.length() - 3;
        for (int i = 0; i < zeroCount; i++) {
            result = result + "0";
        }
        return Double.parseDouble(result);
    }


    /**
     * Must run before any request or submit; it supplies the restaurant details, menu type and
     * cart those steps read.
     */
    public void initParmas(int menuType, RestaurantDetails.DataBean restaurantDetails, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mFoods) {
        this.menuType = menuType;
        this.mRestaurantDetails = restaurantDetails;
        this.mFoods = mFoods;

        initFoodAdapter();//设置要购买的商品
    }


    /**
     * These static accessors take the presenter explicitly; the Rx callbacks and the retry
     * listener reach presenter state through them.
     */
    public static TakeawayOrderData getTakeawayOrderData(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        return comfirmTakeawayOrderPresenter.mTakeawayOrderData;
    }

    public static void setTakeawayOrderData(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter, TakeawayOrderData mTakeawayOrderData) {
        comfirmTakeawayOrderPresenter.mTakeawayOrderData = mTakeawayOrderData;
    }

    public static boolean isInRange(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        return comfirmTakeawayOrderPresenter.isRange;
    }

    public static void setRange(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter, boolean isRange) {
        comfirmTakeawayOrderPresenter.isRange = isRange;
    }

    public static int getMenuType(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        return comfirmTakeawayOrderPresenter.menuType;
    }

    public static RestaurantDetails.DataBean getRestaurantDetails(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        return comfirmTakeawayOrderPresenter.mRestaurantDetails;
    }

    public static TakeawayDeliveryFee.DataBean getTakeawayDeliveryFee(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        return comfirmTakeawayOrderPresenter.mTakeawayDeliveryFee;
    }

    public static void setTakeawayDeliveryFee(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter, TakeawayDeliveryFee.DataBean mTakeawayDeliveryFee) {
        comfirmTakeawayOrderPresenter.mTakeawayDeliveryFee = mTakeawayDeliveryFee;
    }

    public static double getFoodTotalPrice(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        return comfirmTakeawayOrderPresenter.foodTotalPrice;
    }

    public static void setDistributionPrice(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter, double distributionPrice) {
        comfirmTakeawayOrderPresenter.distributionPrice = distributionPrice;
    }

    public static double getRealAmount(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        return comfirmTakeawayOrderPresenter.realAmount;
    }

    public static void setRestaurantDiscountBean(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter, TakeawayOrderData.RestaurantDiscountBean restaurantDiscountBean) {
        comfirmTakeawayOrderPresenter.mRestaurantDiscountBean = restaurantDiscountBean;
    }

    /**
     * Returns the concrete activity rather than the contract view, so callers can use
     * activity-only methods.
     */
    public static ComfirmTakeawayOrderActivity getView(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        return comfirmTakeawayOrderPresenter.confirmOrderActivity;
    }

    public static CommonDialog getRetryQueryDeliveryFeeDailog(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        return comfirmTakeawayOrderPresenter.retryQueryDeliveryFeeDailog;
    }

    /**
     * Rebuilds the delivery days and slots from the given order data and resets the default
     * selection.
     */
    public static void applyDeliveryTime(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter, TakeawayOrderData takeawayOrderData) {
        comfirmTakeawayOrderPresenter.initDeliveryTime(takeawayOrderData);
    }

    public static void showRetryQueryDeliveryFeeDailogOf(ComfirmTakeawayOrderPresenter comfirmTakeawayOrderPresenter) {
        comfirmTakeawayOrderPresenter.showRetryQueryDeliveryFeeDailog();
    }

    private void getComfirmTakeawayOrderData(HashMap<String, Object> params) {
        // This chain shows a loading indicator but has no doAfterTerminate; the fee query that
        // always follows hides it.
        mModel.getComfirmTakeawayOrderData(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<TakeawayOrderData>(mErrorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The fee query follows success and failure alike, so the bill, button
                        // state and slots are refreshed either way.
                        queryDeliveryFeeByTakeaway();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        queryDeliveryFeeByTakeaway();
                    }

                    @Override
                    public void onNext(@NonNull TakeawayOrderData result) {
                        // Success is the integer code 1, unlike the submit response, which is
                        // checked against the string "1".
                        if (result.getCode() == 1) {
                            // Order data is stored only when data1 is present; otherwise the
                            // previously stored data stays.
                            if (result.getData1() != null) {
                                setTakeawayOrderData(ComfirmTakeawayOrderPresenter.this, result);
                                TakeawayOrderData.RestaurantDiscountBean restaurantDiscountBean = getTakeawayOrderData(ComfirmTakeawayOrderPresenter.this).getRestaurantDiscount();
                                // indexOf(50) looks for the character '2'. Discounts whose type
                                // contains only "4" are never stored, although the calculation
                                // would accept them. A response without a qualifying discount
                                // leaves any earlier bean in place.
                                if (restaurantDiscountBean != null && (restaurantDiscountBean.getPlaceOrderType() == null || restaurantDiscountBean.getPlaceOrderType().indexOf(50) != -1)) {//参与方式包含"2"
                                    setRestaurantDiscountBean(ComfirmTakeawayOrderPresenter.this, restaurantDiscountBean);
                                }
                                mRootView.returnCouponCountAndDeliverTimes(result.getData1());
                            }
                            // An empty address list only shows a prompt; the fee query that
                            // follows then finds no address id and stops.
                            if (result.getData() != null && result.getData().size() > 0) {
                                mRootView.returnAddressInfoList(result.getData());
                            } else {
                                mRootView.showMessage(ArmsUtils.getString(getView(ComfirmTakeawayOrderPresenter.this), R.string.please_input_consignee_address));// 请输入送餐地址
                            }
                            //设置判断货到付款
                            if (result.getIsCashOnDelivery() > 0) {
                                mRootView.setDeliveryVisibility(View.VISIBLE);
                            } else {
                                mRootView.setDeliveryVisibility(View.GONE);
                            }
                            // The remark labels apply whether or not cash on delivery is offered
                            // (they sat in the branch above, so a restaurant taking cash had none).
                            if (result.getLable() != null && result.getLable().size() > 0) {
                                mRootView.returnRemarkLable(result.getLable());
                            }
                            //设置判断在线支付
                            if (result.getLinePayCount() > 0) {
                                mRootView.setOnlinePaymentVisibility(View.VISIBLE);
                            } else {
                                // Online payment uses INVISIBLE rather than GONE, so its row keeps
                                // its layout space when hidden.
                                mRootView.setOnlinePaymentVisibility(View.INVISIBLE);
                            }
                        } else {
                            // Non-success codes only show the server message; no stored state
                            // changes.
                            mRootView.showMessage(result.getErrorMsg());
                        }
                    }
                });
    }

    private void submitOrder(HashMap<String, Object> params) {
        // Same threading as the fee query: the request runs on I/O, and the loading show and hide
        // plus callbacks run on the main thread.
        mModel.submitOrder(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<sumbitTakeawayResult>(mErrorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The confirm button status is reset on completion, error and every
                        // response, so a failed submit can be retried.
                        getView(ComfirmTakeawayOrderPresenter.this).setConfirmOrderBtnStatus(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LogUtil.d(TAG, "submitOrder onError" + t.getMessage());
                        getView(ComfirmTakeawayOrderPresenter.this).setConfirmOrderBtnStatus(true);
                    }

                    @Override
                    public void onNext(@NonNull sumbitTakeawayResult result) {
                        getView(ComfirmTakeawayOrderPresenter.this).setConfirmOrderBtnStatus(true);
                        if ("1".equals(result.getCode())) {
                            // Cash on delivery opens the order detail page directly; any other pay
                            // type opens online payment with the order id, restaurant name and the
                            // realAmount shown as the total.
                            if (getView(ComfirmTakeawayOrderPresenter.this).getCurrentPayType() == DefaultConfig.PAYMENT_TYPES_DELIVERY) {
                                //货到付款 Cash on delivery
                                OrderDetailWebActivity.enterActivity(getView(ComfirmTakeawayOrderPresenter.this), String.valueOf(result.getOrderId()));
                            } else {
                                //在线支付
                                Intent onlineIntent = new Intent(getView(ComfirmTakeawayOrderPresenter.this), OnlinePaymentActivity.class);
                                onlineIntent.putExtra("orderId", result.getOrderId());
                                onlineIntent.putExtra("resName", getRestaurantDetails(ComfirmTakeawayOrderPresenter.this).getRestaurantName());
                                onlineIntent.putExtra("total", getRealAmount(ComfirmTakeawayOrderPresenter.this));
                                getView(ComfirmTakeawayOrderPresenter.this).startActivity(onlineIntent);
                            }
                            // Clears the cart for this menu type and shop so the ordered items are
                            // not offered again.
                            FoodManager.clearFoodsFromMenuType(getMenuType(ComfirmTakeawayOrderPresenter.this), "" + getRestaurantDetails(ComfirmTakeawayOrderPresenter.this).getId());
                            //关闭菜单界面
                            if (RestaurantActivity.mActivity != null && !RestaurantActivity.mActivity.isFinishing())
                                RestaurantActivity.mActivity.finish();
                            // Finishes the OrderDetailWebActivity instances the app-wide activity
                            // manager tracks, then closes this screen.
                            ActivityManager.getAppManager().finishActivity(OrderDetailWebActivity.class);
                            mRootView.killMyself();
                        } else {
                            //下订单失败
                            mRootView.showMessage(result.getErrorMsg());
                        }
                    }
                });
    }
}
