/*
 * Drives the confirm screen for a self-pickup food order: it prices the cart, loads pickup times,
 * coupons and the merchant discount from the model, and submits the order as JSON. The bill is
 * rebuilt by updateBillPrice in a fixed order. calTotalPrice fills the food, lunchbox and
 * full-bill totals, calRestaurantDiscountPrice subtracts the merchant discount and sets the base
 * that coupons may use, and calUseCouponPrice subtracts the coupon before the result is scaled and
 * pushed to the view. initParmas must supply the restaurant and foods before any pricing, fetch or
 * submit call. Each successfully completed order-data fetch ends in updateBillPrice, so a new
 * coupon or new server data is priced through that path, and submitOrder serialises the latest
 * computed amounts.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.mitador.ricepon.app.manage.FoodManager;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.bean.sumbitTakeawayResult;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChooseDeliveryTimeDialog;
import com.mitador.ricepon.mvp.home.utils.FoodBeanUtil;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity;
import com.mitador.ricepon.mvp.takefood.contract.FetchSelfFoodContract;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;
import com.mitador.ricepon.mvp.takefood.ui.activity.FetchSelfFoodActivity;
import com.mitador.ricepon.mvp.takefood.ui.activity.TakeFoodInfoActivity;
import com.mitador.ricepon.util.FoodLimitHelper;
import com.jaydenxiao.common.commonutils.TimeUtil;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.CouponInfo;
import com.joe.ricepon.function.nearby.BeUsableCouponActivity;
import com.joe.ricepon.function.nearby.OrderRemarkActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all bill state as mutable fields shared by the pricing steps; the view passed in must be a
 * FetchSelfFoodActivity, since the constructor casts it and several steps call that activity
 * directly.
 */
@ActivityScope
public class FetchSelfFoodPresenter extends BaseDeliveryTimePresenter<FetchSelfFoodContract.Model, FetchSelfFoodContract.View> {

    /**
     * Intent extra key under which startPayActivity passes the order id to the next screen.
     */
    public static String ORDERID = "orderId";

    /**
     * Injected handler that every ErrorHandleSubscriber here reports failures to; cleared in
     * onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    /**
     * Left column of the pickup-time dialog, built from the server time list in the order-data
     * fetch; the dialog opens only when this is non-empty.
     */
    private List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData> mBottomLeftItemDataList;

    /**
     * Right column entries for the pickup-time dialog, keyed by Integer as produced by
     * getRightTime from the left items.
     */
    private HashMap<Integer, List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomRightItemData>> mRightItems;
    /**
     * 總價
     */
    private double foodTotalPrice = 0;
    /**
     * 飯盒费
     */
    private double lunchboxPrice = 0;
    /**
     * 配送費
     */
    private double distributionPrice = 0;
    /**
     * 原始费用
     */
    private double originalAmount = 0;
    /**
     * 真实费用
     */
    private double realAmount = 0;
    /**
     * 商家优惠金额
     */
    private double mRestaurantDiscountAmount = 0;
    /**
     * 优惠券抵扣金额
     */
    private double mCouponAmount = 0;
    /**
     * 用户优惠总金额
     */
    private double mPreferentialAmount = 0;


    /**
     * Cart lines to price and submit; calTotalPrice and getOrderJson iterate it without a null
     * check, so initParmas must run before them.
     */
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mFoods = null;
    /**
     * 做優惠券抵扣的那一筆
     */
    private CouponInfo mCouponInfo;
    /**
     * 優惠券列表
     */
    private ArrayList<CouponInfo> mCoupons;
    /**
     * 上一次選中的時間項
     */
    private int[] lastTimeCheckedIndex = {0, 0};
    /**
     * Restaurant being ordered from; its id goes into the fetch, the coupon page and the order
     * JSON.
     */
    private RestaurantDetails.DataBean mRestaurantDetails;

    /**
     * data1 part of the last successful order-data response, handed back to initCouponText when no
     * coupon is chosen.
     */
    private TakeawayOrderData.Data1Bean mCouponCountAndDeliverTimes;

    /**
     * Full last order-data response; calRestaurantDiscountPrice reads its restaurant discount from
     * here.
     */
    private TakeawayOrderData mTakeawayOrderData;

    /**
     * Base amount a coupon may apply to, written by the merchant-discount step and read by
     * calUseCouponPrice; initDefalutPrice resets it to 0, so the discount step must run between
     * them.
     */
    private double gCouponAmount;
    /**
     * 商家发起的优惠活动
     */
    private TakeawayOrderData.RestaurantDiscountBean mRestaurantDiscountBean;

    /**
     * Remark labels from the server, handed to the remark page; an earlier list is kept when a
     * newer response carries none.
     */
    private List<String> mLable;

    /**
     * The root view as its concrete activity, through which the coupon and discount rows, the
     * confirm button and the discount switch are reached.
     */
    private FetchSelfFoodActivity fetchSelfFoodActivity;


    /**
     * Casting rootView throws ClassCastException unless the view is a FetchSelfFoodActivity, so
     * this presenter works only with that screen.
     */
    @Inject
    public FetchSelfFoodPresenter(FetchSelfFoodContract.Model model, FetchSelfFoodContract.View rootView) {
        super(model, rootView);
        fetchSelfFoodActivity = (FetchSelfFoodActivity) rootView;
    }

    /**
     * 初始化费用
     */
    private void initDefalutPrice() {
        // Clears the totals before each repricing; distributionPrice, set by the time dialog, is
        // left as it is, and mCouponAmount is reset inside calUseCouponPrice only when a coupon is
        // present.
        foodTotalPrice = 0;
        lunchboxPrice = 0;
        originalAmount = 0;
        realAmount = 0;
        gCouponAmount = 0;
        mRestaurantDiscountAmount = 0;
        mPreferentialAmount = 0;
    }

    /**
     * 初始化
     *
     * @param restaurantDetails
     * @param foods
     */
    public void initParmas(RestaurantDetails.DataBean restaurantDetails, ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foods) {
        // Stores the references only; no pricing happens until initPrice or updateBillPrice runs.
        mRestaurantDetails = restaurantDetails;
        mFoods = foods;
    }

    /**
     * 初始化订单费用: the first bill of the chosen food (the same steps as updateBillPrice)
     */
    public void initPrice() {
        updateBillPrice();
    }

    /**
     * 计算总费用   分规格和单品计算
     */
    private void calTotalPrice() {
        // Spec items (isTC non-zero) add price plus the fine-item extra, times count, to
        // realAmount; single items add price times count to originalAmount; both add their
        // lunchbox cost times count, and a missing fine item counts as zero extras.
        for (int i = 0; i < mFoods.size(); i++) {
            RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = mFoods.get(i);
            //规格
            if (foodsBean.isTC() != 0) {
                FoodFineItem.DataBean data = foodsBean.getFineItemBeans();
                double sumTop1 = 0;
                double sumTop1LunchPrice = 0;
                if (data != null) {
                    sumTop1 = data.getTotallExtraPrice();
                    sumTop1LunchPrice = data.getLunchboxPrice();
                }
                realAmount = MoneyUtils.sum(realAmount, MoneyUtils.multiply(MoneyUtils.sum(foodsBean.getPrice()
                        , sumTop1), foodsBean.getCount()));
                //计算總飯盒費
                lunchboxPrice = MoneyUtils.sum(this.lunchboxPrice, MoneyUtils.multiply(MoneyUtils.sum(foodsBean.getLunchboxPrice(), sumTop1LunchPrice)
                        , foodsBean.getCount()));
            } else {
                //单品
                originalAmount = MoneyUtils.sum(originalAmount, MoneyUtils.multiply(foodsBean.getPrice(), foodsBean.getCount()));
                //计算總飯盒費
                lunchboxPrice = MoneyUtils.sum(lunchboxPrice
                        , MoneyUtils.multiply(foodsBean.getLunchboxPrice(), foodsBean.getCount()));
            }
        }
        // Example: a single item 30 x 2 with lunchbox 2, and a spec item 20 plus extra 5 x 1 with
        // lunchbox 1 plus 0.5, give realAmount 25, originalAmount 60 and lunchbox 5.5, so
        // foodTotalPrice is 85.
        foodTotalPrice = MoneyUtils.sum(realAmount, originalAmount);
        // Both fields then hold the full bill before discounts, delivery plus lunchbox plus food:
        // with delivery 0 the example above gives 90.5. Later steps subtract from realAmount while
        // originalAmount keeps this figure.
        realAmount = this.originalAmount = MoneyUtils.sum(MoneyUtils.sum(MoneyUtils.sum(distributionPrice, lunchboxPrice), realAmount), originalAmount);
    }

    /**
     * 计算优惠券抵扣价格
     */
    private void calUseCouponPrice() {
        // Runs after the merchant-discount step, whose gCouponAmount is the base; a zero base, a
        // base below the coupon's spend threshold, or a type other than 1 or 2 leaves the coupon
        // worth 0.
        if (mCouponInfo != null) {
            int couponType = mCouponInfo.getCouponType();
            double limitPrice = mCouponInfo.getSpend();
            double maxUseAmount = mCouponInfo.getBillMinAmount();
            mCouponAmount = 0;
            // Type 1 is a percentage of the base: base 80 with discount 10 gives 80 x 10 / 100 =
            // 8.
            if (couponType == 1) {
                if (gCouponAmount != 0 && gCouponAmount >= limitPrice) {
                    mCouponAmount = MoneyUtils.divide(MoneyUtils.multiply(gCouponAmount, mCouponInfo.getDiscount()), 100);
                }
            } else if (couponType == 2) {
                if (gCouponAmount != 0 && gCouponAmount >= limitPrice) {
                    double couponPrice = mCouponInfo.getAmount();
                    // An accumulating coupon repeats once per full spend threshold: base 85, spend
                    // 30 and amount 5 give floor(85 / 30) = 2, so 10; with no threshold the amount
                    // counts once.
                    if (mCouponInfo.getAccumulate() == 1 && couponPrice != 0) {
                        if (0 != limitPrice) {
                            mCouponAmount = MoneyUtils.multiply(Math.floor(MoneyUtils.divide(gCouponAmount, limitPrice)), (couponPrice));
                        } else {
                            mCouponAmount = couponPrice;
                        }
                    } else {
                        // A non-accumulating coupon takes its amount but never more than the base.
                        mCouponAmount = gCouponAmount < couponPrice ? gCouponAmount : couponPrice;
                    }
                }
            }
            // getBillMinAmount acts as a cap when non-zero: a computed 10 with a cap of 6 becomes
            // 6.
            if (maxUseAmount != 0 && maxUseAmount < mCouponAmount) {
                mCouponAmount = mCouponInfo.getBillMinAmount();
            }
            mCouponAmount = MoneyUtils.sub(mCouponAmount, 0.0);
            // The running total loses the coupon after it passes through
            // MoneyUtils.getOneScaleAmount, while the preferential total adds the unscaled value
            // and is scaled afterwards.
            realAmount = MoneyUtils.sub(realAmount, MoneyUtils.getOneScaleAmount(mCouponAmount));
            mPreferentialAmount = MoneyUtils.sum(mPreferentialAmount, mCouponAmount);
            mPreferentialAmount = MoneyUtils.getOneScaleAmount(mPreferentialAmount);
            // The offer stored on the coupon is the combined merchant plus coupon saving, and
            // getOrderJson later sends it as discountAmount.
            mCouponInfo.setOffer(mPreferentialAmount);
            mRootView.setTvSelectedCoupon(mCouponInfo.getCouponTypeName() + "");
            // Only the displayed coupon amount is set to two decimals; realAmount was already
            // reduced above.
            mCouponAmount = MoneyUtils.getDecimalAmount(mCouponAmount, 2);
            fetchSelfFoodActivity.setSelectCoupon(mCouponInfo.getCouponTypeName(), mCouponAmount);
        } else {
            // With no coupon chosen the coupon row is cleared.
            fetchSelfFoodActivity.setSelectCoupon(null, 0);
        }
    }

    /**
     * 计算可以打折的菜品总价格
     */
    private double calcCanDiscountFoodTotalPrice() {
        // Sums price plus fine-item extra, times count, over foods whose ablediscount is 1, using
        // a plain double product rather than MoneyUtils; a null or empty cart gives 0.
        double foodTotalPrice = 0;
        if (mFoods != null && !mFoods.isEmpty()) {
            for (RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean : mFoods) {
                if (1 == foodsBean.getAblediscount()) {
                    double sumTop1 = 0;
                    if (foodsBean.getFineItemBeans() != null) {
                        sumTop1 = foodsBean.getFineItemBeans().getTotallExtraPrice();
                    }
                    foodTotalPrice += MoneyUtils.sum(foodsBean.getPrice(), sumTop1) * foodsBean.getCount();
                }
            }
        }
        return foodTotalPrice;
    }

    /**
     * Returns the merchant discount and sets gCouponAmount to the base left for coupons. Only a
     * discount whose placeOrderType is null or contains 2 or 4 is computed; any other yields 0 and
     * takes the base from FoodBeanUtil.getDiscountMoney.
     */
    private double calculationRestaurantDiscountAmount(TakeawayOrderData.RestaurantDiscountBean restaurantDiscountBean) {
        String placeOrderType = restaurantDiscountBean.getPlaceOrderType();
        double moneyRestaurantAccount = FoodBeanUtil.INSTANCE.getDiscountMoney();
        double unDiscountLun = FoodBeanUtil.INSTANCE.getUnDiscountLun();
        if (placeOrderType == null || (placeOrderType.contains("2") || placeOrderType.contains("4"))) {
            //打包
            int type = restaurantDiscountBean.getType();
            int couponType = restaurantDiscountBean.getAmountTypeMin();
            double restrictionAmount = restaurantDiscountBean.getRestrictionAmount();
            int isDeliveryFee = restaurantDiscountBean.getIsDeliveryFee();
            double conditionTotalPrice;
            double amountp;
            // amountTypeMin 0 tests the threshold against food only and discounts the FoodBeanUtil
            // discountable amount; any other value tests the full bill and discounts the full bill
            // minus FoodBeanUtil.getUnDiscountLun.
            if (couponType == 0) {
                conditionTotalPrice = foodTotalPrice;
            } else {
                conditionTotalPrice = originalAmount;
            }
            if (couponType == 0) {
                amountp = moneyRestaurantAccount;
            } else {
                amountp = MoneyUtils.sub(originalAmount, unDiscountLun);
            }
            // A non-zero restriction that is not reached gives no discount, and the coupon base
            // becomes the FoodBeanUtil amount.
            if (0 != restrictionAmount) {
                if (!(conditionTotalPrice >= restrictionAmount)) {
                    gCouponAmount = moneyRestaurantAccount;
                    return 0;
                }
            }
            //选择配送费 但是选的是总金额不计算配送费
            if (isDeliveryFee == 1 && couponType == 1) {
                amountp = MoneyUtils.sub(amountp, distributionPrice);
            }
            double result = 0.00;
            // Subtraction example: base 80 and amount 15 give a discount of 15 and a coupon base
            // of 65; an amount of 100 exceeds the base, so the discount is 80 and the base 0,
            // which also stops any coupon.
            if (type == 0) {//减法
                double amount = restaurantDiscountBean.getAmount();
                double remain = MoneyUtils.sub(amountp, amount);
                if (remain < 0) {
                    remain = 0;
                    result = amountp;
                } else {
                    result = amount;
                }
                gCouponAmount = remain;
            } else {//折扣
                // Discount example: base 80 and discountValue 10 keep 80 x 90 / 100 = 72 as the
                // coupon base and return 80 - 72 = 8 as the discount.
                double discount = restaurantDiscountBean.getDiscountValue();
                double disCouponAmount = MoneyUtils.multiply(amountp, MoneyUtils.divide(MoneyUtils.sub(100, discount), 100));
                result = MoneyUtils.sub(amountp, disCouponAmount);
                gCouponAmount = disCouponAmount;
            }
            //计算总金额
            if (isDeliveryFee == 1) {
                result = MoneyUtils.sum(result, distributionPrice);
            }
            if (result < 0) {
                result = 0;
            }
            return result;
        } else {
            gCouponAmount = moneyRestaurantAccount;
            return 0;
        }
    }


    /**
     * 更新账单信息
     */
    private void updateBillInfo() {
        // Shows the merchant discount row: the amount when non-zero, the remark with 0 when a
        // discount exists but gave nothing, and an empty row when there is none.
        if (mRestaurantDiscountAmount != 0) {
            fetchSelfFoodActivity.setRestaurantDiscount(mRestaurantDiscountBean.getRemark(), mRestaurantDiscountAmount);
        } else {
            if (mRestaurantDiscountBean != null) {
                fetchSelfFoodActivity.setRestaurantDiscount(mRestaurantDiscountBean.getRemark(), 0);
            } else {
                fetchSelfFoodActivity.setRestaurantDiscount(null, 0);
            }
        }
        mRootView.setTvPreferentialAmount(mPreferentialAmount);
        // This clamp writes back to realAmount, so a negative total is both shown and later
        // submitted as 0.
        if (realAmount < 0) {
            realAmount = 0;
        }
        mRootView.setLunchBoxCost(lunchboxPrice);
        mRootView.setTvRealAmount(realAmount);
    }


    /**
     * 开启可用优惠券页面
     *
     */
    public void beUsableCoupon(Activity activity) {
        // The coupon list travels as the single element of an outer list under coupons, and
        // toCouponActivityReturnResult unwraps element 0 the same way; the result comes back under
        // request code 1005.
        Intent intent = new Intent(activity, BeUsableCouponActivity.class);
        Bundle bundle = new Bundle();
        ArrayList couponInfoList = new ArrayList<>();
        couponInfoList.add(mCoupons);
        intent.putExtra("fromType", 2);
        bundle.putParcelableArrayList("coupons", couponInfoList);
        bundle.putString("brandId", mRestaurantDetails.getBrandId() + "");
        intent.putExtra("restaurantId", mRestaurantDetails.getId());
        //配送费不計入優惠券金額計算
        bundle.putDouble("total", MoneyUtils.sub(MoneyUtils.sub(originalAmount, lunchboxPrice), distributionPrice));
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1005);

    }

    /**
     * 开启备注页面
     *
     */
    public void toSetRemark(Activity activity, String remark) {
        // Opens the remark page for request code 1004; labels and the current remark are passed
        // only when non-empty.
        Intent intent = new Intent(activity, OrderRemarkActivity.class);
        if (mLable != null && mLable.size() > 0) {
            intent.putStringArrayListExtra("labeList", ((ArrayList<String>) mLable));
        }
        if (!TextUtils.isEmpty(remark)) {
            intent.putExtra("remark", remark);
        }
        activity.startActivityForResult(intent, 1004);
    }


    /**
     * Handles the coupon page result: the old list is emptied, the chosen coupon or none is
     * applied, and the order data is fetched again, whose onComplete reprices the bill with the
     * new coupon.
     */
    public void toCouponActivityReturnResult(Bundle bundle) {
        if (mCoupons != null && mCoupons.size() > 0) {
            mCoupons.clear();
        }
        // ischoose false, or a null inner list, clears the coupon and restores the coupon text
        // from the last order data.
        if (bundle.getBoolean("ischoose", false)) {
            ArrayList couponsList = bundle.getParcelableArrayList("coupons");
            mCoupons = (ArrayList<CouponInfo>) couponsList.get(0);
            if (mCoupons != null) {
                // Only the first returned coupon is priced, though getOrderJson lists every coupon
                // in couponId.
                mCouponInfo = mCoupons.get(0);
            } else {
                mCouponInfo = null;
                mRootView.initCouponText(mCouponCountAndDeliverTimes);
            }
        } else {
            mCouponInfo = null;
            mRootView.initCouponText(mCouponCountAndDeliverTimes);
        }
        getComfirmTakeawayOrderData(fetchSelfFoodActivity.getMemberId2());
    }

    /**
     * 更新真实价格
     */
    public void updateBillPrice() {
        // Order matters: the discount step reads the totals from calTotalPrice and writes
        // gCouponAmount, which calUseCouponPrice consumes, and scaling comes before updateBillInfo
        // so the view gets the final figure.
        initDefalutPrice();
        //1.计算总费用
        //2.计算商家优惠的费用
        //3.计算优惠券抵扣金额
        //4.更新账单
        calTotalPrice();
        calRestaurantDiscountPrice();
        calUseCouponPrice();
        setOneScaleAmount();
        updateBillInfo();
    }
    /**
     * 计算商家抹零金额
     */
    private double getZeroPaddingByEndNumer(String prie) {
        // Keeps the first character and appends length minus 3 zeros: "4567" gives "40", so 40.0;
        // strings of three characters or fewer give only the first character. An empty string
        // throws on charAt, and a non-digit first character makes parseDouble throw.
        String result = String.valueOf(prie.charAt(0));
        int length = prie.length() - 3;
        for (int a = 0; a < length; a++) {
            result = result + "0";
        }

        return Double.parseDouble(result);
    }

    /**
     * 保留美国一位小数的整数
     */
    private void setOneScaleAmount() {


        // Scaling is left to MoneyUtils.getScaleAmount and touches only the running total.
        realAmount = MoneyUtils.getScaleAmount(realAmount);
    }

    /**
     * 计算订单中商家发起的优惠活动的优惠价格
     *
     */
    public void calRestaurantDiscountPrice() {
        // The discount applies only when the fetch stored a qualifying bean and the activity
        // reports it enabled, and the value is then read from the stored response; otherwise the
        // whole FoodBeanUtil discountable amount becomes the coupon base.
        if (mRestaurantDiscountBean != null && fetchSelfFoodActivity.isRestaurantDiscountEnabled()) {
            mRestaurantDiscountAmount = calculationRestaurantDiscountAmount(mTakeawayOrderData.getRestaurantDiscount());
            realAmount = MoneyUtils.sub(realAmount, mRestaurantDiscountAmount);
        } else {
            gCouponAmount = FoodBeanUtil.INSTANCE.getDiscountMoney();
        }
        // This starts the preferential total afresh, and calUseCouponPrice adds the coupon to it;
        // within updateBillPrice a disabled discount leaves the 0 set by initDefalutPrice here.
        mPreferentialAmount = mRestaurantDiscountAmount;
    }

    /**
     * 获取协议内容
     */
    public void getAppClause() {
        // Does nothing without a model of the expected type or without the activity.
        if (mModel == null || fetchSelfFoodActivity == null || !(mModel instanceof FetchSelfFoodContract.Model)) {
            return;
        }
        LoganManager.w_code(TAG, "獲取協議內容");
        HashMap<String, Object> data = new HashMap<>(2);
        // Requests clause type 4, scoped to the brand of FoodLimitHelper's restaurant data when
        // that brand id is non-zero.
        data.put("type", 4);
        if (FoodLimitHelper.getRestaurantData() != null && FoodLimitHelper.getRestaurantData().getBrandId() != 0) {
            data.put("brandId", FoodLimitHelper.getRestaurantData().getBrandId());
        }
        ((FetchSelfFoodContract.Model) mModel).getAppClause(data)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // The later subscribeOn(mainThread) makes this callback run on the main thread
                    // while the request itself runs on the io scheduler.
                    mRootView.showLoading();//显示下拉刷新的进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ClauseInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ClauseInfo clause) {
                        // Code 1 with a non-empty clause list goes to the view; an empty list or
                        // any other code shows a message instead.
                        if ("1".equals(clause.getCode())){
                            if (clause.getData() != null && clause.getData().size() > 0){
                                LoganManager.w_code(TAG, "協議獲取成功");
                                if (mRootView instanceof FetchSelfFoodContract.View) {
                                    ((FetchSelfFoodContract.View) mRootView).setAppClause(clause);
                                }
                            }else{
                                LoganManager.w_code(TAG, "協議為空");
                                mRootView.showMessage(ArmsUtils.getString(getActivityView(FetchSelfFoodPresenter.this), R.string.get_rclause_isNull));
                            }
                        }else{
                            LoganManager.w_code(TAG, "協議獲取失敗");
                            mRootView.showMessage(ArmsUtils.getString(getActivityView(FetchSelfFoodPresenter.this), R.string.get_register_clause_fail));
                        }

                    }
                });
    }

    public void showChooseDeliveryTimeDialog(Context context) {
        // Nothing opens until the order-data fetch has filled the left column.
        if (mBottomLeftItemDataList != null && mBottomLeftItemDataList.size() > 0) {
            ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder builder = new ChooseDeliveryTimeDialog
                    .BottomListGroupSheetBuilder(context);
            builder.setTitle(ArmsUtils.getString(mApplication, R.string.select_delivery_time));
            builder.setFromType(1);
            builder.addLeftItems(mBottomLeftItemDataList);
            builder.addRightItems(mRightItems);
            builder.setBottomListGroupSheetListener((dialog, view, position, checkedIndex, data) -> {
                // The checked indices are stored and handed to the next dialog so it reopens on
                // the same choice; the slot's delivery charge lands in distributionPrice and
                // counts from the next updateBillPrice on.
                lastTimeCheckedIndex = checkedIndex;
                distributionPrice = data.getDistributionPrice();
                // Quick service takes the current time and leaves the date text to
                // setDefaultDeliverDate; other slots show month-day, weekday and the start-end
                // range, and store the start time later sent as waimaiSendTime.
                if (data.isQuickService()) {
                    mStartTimeHM = TimeUtil.getCurrentDate(TimeUtil.dateFormatHM);
                    setDefaultDeliverDate(data);
                } else {
                    String timeStr = TimeUtil.formatDate(data.getStartTime(), TimeUtil.dateFormatYMDHM, TimeUtil.dateFormatM_D) +
                            "(" + TimeUtil.getWeekNumber(data.getStartTime(), TimeUtil.dateFormatYMDHM) + ")" + data.getStartTimeHM() + "-" + data.getEndTimeHM();
                    mStartTimeYMDHM = data.getStartTime();
                    mStartTimeHM = data.getStartTimeHM();
                    mRootView.setTvDeliverTime(timeStr);
                }
            });
            builder.setlastTimeCheckedIndex(lastTimeCheckedIndex);
            builder.build().show();
        }
    }

    /**
     * 獲取自取訂單提交精細
     *
     * @param memberId
     * @return
     */
    private String getOrderJson(int memberId) {
        // Only the take menu type builds a body; any other returns the empty object string "{}". A
        // JSONException ends the build and returns whatever was added so far.
        JSONObject orderJson = new JSONObject();
        try {
            if (mRootView.getMenuType() == DefaultConfig.MENU_TYPE_TAKE) {
                // foodSummary carries the menu type value; takeTime is the visible time text,
                // while waimaiSendTime below is the stored start time.
                orderJson.put("foodSummary", mRootView.getMenuType());
                orderJson.put("takeTime", mRootView.getDeliverTimeText());
                orderJson.put("totalLunchbox", lunchboxPrice);
                orderJson.put("deliveryCharge", distributionPrice);
                orderJson.put("shopId", mRestaurantDetails.getId());
                orderJson.put("phone", mRootView.getPhone());
                orderJson.put("memberId", memberId);
                orderJson.put("orderRemark", mRootView.getOrderRemarksText());
                orderJson.put("payType", mRootView.getCurrentPayType());
                //附加商家優惠活動費用
                orderJson.put("totalLunchbox", lunchboxPrice);
                orderJson.put("deliveryCharge", distributionPrice);
                // totalAmount is the pre-discount bill from calTotalPrice and totalPrice the
                // discounted realAmount, so both reflect the last updateBillPrice.
                orderJson.put("totalAmount", originalAmount);
                orderJson.put("totalPrice", realAmount);
                // The merchant discount fields, with delivery under isDeliveryFeeAmount, are sent
                // only under the same two conditions that priced the discount.
                if (fetchSelfFoodActivity.isRestaurantDiscountEnabled() && mRestaurantDiscountBean != null) {
                    orderJson.put("isDeliveryFeeAmount", distributionPrice);
                    orderJson.put("restaurantAutoDiscountId", mRestaurantDiscountBean.getId());
                    orderJson.put("restaurantDiscountAmount", mRestaurantDiscountAmount);
                }

                String waimaiSendTime = mStartTimeYMDHM;
                double mOffer = 0;

                // discountAmount is the coupon offer, which calUseCouponPrice set to the merchant
                // plus coupon saving; with no coupon it is 0.
                if (mCouponInfo != null) {
                    mOffer = mCouponInfo.getOffer();
                }
                orderJson.put("waimaiSendTime", waimaiSendTime);
                orderJson.put("discountAmount", mOffer);

                //優惠券ID集合
                String couponIdList = "";
                // Each coupon id is paired with the same scaled coupon amount as id#amount;
                // followed by a semicolon, so coupons 11 and 12 give "11#a;12#a;" where a is that
                // amount.
                if (mCoupons != null) {
                    for (int i = 0; i < mCoupons.size(); i++) {
                        couponIdList += (mCoupons.get(i).getCouponId()) + "#" + MoneyUtils.getOneScaleAmount(mCouponAmount) + ";";
                    }
                }
                orderJson.put("couponId", couponIdList);
                JSONArray mItemsArray = new JSONArray();
                // Each food becomes an item, and its fine-item tree becomes itemDetail, an array
                // with one inner array of second-level entries per first-level group that has any.
                for (int i = 0; i < mFoods.size(); i++) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean food = mFoods.get(i);
                    //top入菜品
                    JSONObject mItemsobject = new JSONObject();
                    mItemsobject.put("posFid", food.getPosFid());
                    mItemsobject.put("productId", food.getId());
                    mItemsobject.put("productName", food.getFoodName());
                    mItemsobject.put("number", food.getCount());
                    mItemsobject.put("price", food.getPrice());
                    mItemsobject.put("lunchboxPrice", food.getLunchboxPrice());
                    FoodFineItem.DataBean data = food.getFineItemBeans();
                    if (data != null) {
                        JSONArray mItemDetailArray = new JSONArray();
                        List<FoodFineItem.DataBean.Top1Bean> mTop1Bean = data.getTop1();
                        if (mTop1Bean.size() > 0) {
                            for (int i1 = 0; i1 < mTop1Bean.size(); i1++) {
                                List<FoodFineItem.DataBean.Top1Bean.Top2Bean> mTop2 = mTop1Bean.get(i1).getTop2();
                                if (mTop2.size() > 0) {
                                    JSONArray mItemDetailArray2 = new JSONArray();
                                    for (int i2 = 0; i2 < mTop2.size(); i2++) {
                                        FoodFineItem.DataBean.Top1Bean.Top2Bean mTop2Bean = mTop2.get(i2);
                                        List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> mTop3Bean = mTop2Bean.getTop3();
                                        JSONObject mItemDetailobject = new JSONObject();
                                        mItemDetailobject.put("posFid", mTop2Bean.getPos_fid());
                                        mItemDetailobject.put("productId", mTop2Bean.getId());
                                        mItemDetailobject.put("productName", mTop2Bean.getName());
                                        // Second-level quantities scale by the food count: sum 2
                                        // and count 3 give 6.
                                        mItemDetailobject.put("number", mTop2Bean.getSum() * food.getCount());
                                        mItemDetailobject.put("price", mTop2Bean.getPrice());
                                        mItemDetailobject.put("foodType", mTop2Bean.getFoodType());
                                        mItemDetailobject.put("lunchboxPrice", mTop2Bean.getLunchboxPrice());
                                        if (mTop3Bean.size() > 0) {
                                            JSONArray mItemDetailArray3 = new JSONArray();
                                            for (int i3 = 0; i3 < mTop3Bean.size(); i3++) {
                                                // Third-level groups are not written themselves; the
                                                // fourth-level entries of every group under one
                                                // second-level entry are collected into one array
                                                // set as that entry's itemDetail.
                                                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> mTop4 = mTop3Bean.get(i3).getTop4();
                                                if (mTop4.size() > 0) {
                                                    for (int i4 = 0; i4 < mTop4.size(); i4++) {
                                                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean mTop4Bean = mTop4.get(i4);
                                                        JSONObject mItemDetailobject3 = new JSONObject();
                                                        mItemDetailobject3.put("posFid", mTop4Bean.getPos_fid());
                                                        mItemDetailobject3.put("productId", mTop4Bean.getId());
                                                        mItemDetailobject3.put("productName", mTop4Bean.getName());
                                                        // Fourth-level quantity multiplies through both
                                                        // levels and the count: 3 x 1 x 2 = 6.
                                                        mItemDetailobject3.put("number", mTop4Bean.getSum() * mTop2Bean.getSum() * food.getCount());
                                                        mItemDetailobject3.put("price", mTop4Bean.getPrice());
                                                        mItemDetailobject3.put("foodType", mTop4Bean.getFoodType());
                                                        mItemDetailobject3.put("lunchboxPrice", mTop4Bean.getLunchboxPrice());
                                                        mItemDetailArray3.put(mItemDetailobject3);
                                                    }
                                                    mItemDetailobject.put("itemDetail", mItemDetailArray3);
                                                }
                                            }
                                        }
                                        mItemDetailArray2.put(mItemDetailobject);
                                    }
                                    mItemDetailArray.put(mItemDetailArray2);
                                }
                            }
                        }
                        mItemsobject.put("itemDetail", mItemDetailArray);
                    }
                    mItemsArray.put(mItemsobject);
                }
                orderJson.put("foods", mItemsArray);
                Log.e("自取提交訂單JSON= ", orderJson.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orderJson.toString();
    }

    /**
     * 提交訂單
     *
     */
    public void submitOrder(int memberId) {
        // Builds the JSON from the last computed bill and sends it as order with apiversion 2; an
        // empty string turns the confirm button back on and sends nothing.
        String orderJson = getOrderJson(memberId);
        if (TextUtils.isEmpty(orderJson)) {
            fetchSelfFoodActivity.setConfirmOrderBtnStatus(true);
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("apiversion", 2);
        params.put("order", orderJson);
        submitOrder(params);
    }


    /**
     * 根據支付方式 打開不同頁面
     */
    public void startPayActivity(Context context, sumbitTakeawayResult result) {
        // Pay type 1 goes to the pickup-info screen with the order id and meal time; any other
        // type opens online payment with the restaurant name and realAmount as the total.
        if (mRootView.getCurrentPayType() == 1) {
            //借記卡到店支付
            Intent intent = new Intent(context, TakeFoodInfoActivity.class);
            intent.putExtra(ORDERID, result.getOrderId());
            intent.putExtra("mealTime", mRootView.getDeliverTimeText());
            context.startActivity(intent);

        } else {
            Intent intent = new Intent(context, OnlinePaymentActivity.class);
            intent.putExtra(ORDERID, result.getOrderId());
            intent.putExtra("resName", mRestaurantDetails.getRestaurantName());
            intent.putExtra("total", realAmount);
            context.startActivity(intent);

        }
    }


    /**
     * 獲取提交下單的訂單 已經獲取最優選時間和樓層
     *
     * @param memberId
     */
    public void getComfirmTakeawayOrderData(int memberId) {
        // price is the food-only foodTotalPrice of the last calTotalPrice, 0 if none has run yet;
        // pageIndex 1 and isdefault 1 are always sent.
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", memberId);
        data.put("shopId", mRestaurantDetails.getId());
        data.put("price", foodTotalPrice);
        data.put("pageIndex", 1);
        data.put("isdefault", 1);
        data.put("pageSize", DefaultConfig.PAGE_SIZE);
        getComfirmTakeawayOrderData(data);
    }

    /**
     * Sends the order; the confirm button status is set to false on subscribe and back to true on
     * error or completion.
     */
    private void submitOrder(HashMap<String, Object> orderMap) {
        ((FetchSelfFoodContract.Model) mModel).submitOrder(orderMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示下拉刷新的进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<sumbitTakeawayResult>(mErrorHandler) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        getActivityView(FetchSelfFoodPresenter.this).setConfirmOrderBtnStatus(false);
                    }

                    @Override
                    public void onNext(@NonNull sumbitTakeawayResult submitOrderResult) {
                        // On code 1 the view is told, the cart for this menu type and restaurant
                        // is cleared, the restaurant and order-detail screens are finished, and
                        // this screen closes; any other code shows the server error.
                        if ("1".equals(submitOrderResult.getCode())) {
                            ((FetchSelfFoodContract.View) mRootView).submitSuccess(submitOrderResult);
                            //根據定餐還是即時判斷是否清除購物車
                            FoodManager.clearFoodsFromMenuType(((FetchSelfFoodContract.View) mRootView).getMenuType()
                                    , getRestaurantDetails(FetchSelfFoodPresenter.this).getId() + "");

                            // RestaurantActivity.mActivity is a static reference, finished only
                            // when set and not already finishing.
                            Activity acitivity = RestaurantActivity.mActivity;
                            if (acitivity != null && !acitivity.isFinishing()) {
                                RestaurantActivity.mActivity.finish();
                            }
                            ActivityManager.getAppManager().finishActivity(OrderDetailWebActivity.class);

                            if (mRootView != null) {
                                ((FetchSelfFoodContract.View) mRootView).killMyself();
                            }
                        } else {
                            ((FetchSelfFoodContract.View) mRootView).showMessage(submitOrderResult.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getActivityView(FetchSelfFoodPresenter.this).setConfirmOrderBtnStatus(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getActivityView(FetchSelfFoodPresenter.this).setConfirmOrderBtnStatus(true);
                    }
                });
    }


    /**
     * 获取订单中的时间 菜品
     */
    private void getComfirmTakeawayOrderData(HashMap<String, Object> data) {
        ((FetchSelfFoodContract.Model) mModel).getComfirmTakeawayOrderData(data)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();//显示下拉刷新的进度条
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    mRootView.hideLoading();//隐藏下拉刷新的进度条
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<TakeawayOrderData>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull TakeawayOrderData takeawayOrderData) {
                        // Only code 1 updates state, otherwise the server message is shown; either
                        // way a completed stream reaches onComplete, which reprices the bill.
                        if (takeawayOrderData.getCode() == 1) {
                            if (takeawayOrderData.getData1() != null) {
                                setTakeawayOrderData(FetchSelfFoodPresenter.this, takeawayOrderData);
                                //商家发起的满减活动信息
                                TakeawayOrderData.RestaurantDiscountBean restaurantDiscountBean = getTakeawayOrderDataOf(FetchSelfFoodPresenter.this).getRestaurantDiscount();
                                // The merchant discount is kept only when its placeOrderType
                                // is absent or contains '3'.
                                if (restaurantDiscountBean != null
                                        && (restaurantDiscountBean.getPlaceOrderType() == null
                                        || restaurantDiscountBean.getPlaceOrderType().indexOf('3') != -1)) {
                                    // A bean that does not qualify leaves any earlier stored bean
                                    // unchanged.
                                    setRestaurantDiscountBean(FetchSelfFoodPresenter.this, restaurantDiscountBean);
                                }
                                // The current time seeds the inherited start time before the time
                                // lists are built.
                                mStartTimeHM = TimeUtil.getCurrentDate(TimeUtil.dateFormatHM);
                                /*
                                 * 获取配送时间
                                 * */
                                setBottomLeftItemDataList(FetchSelfFoodPresenter.this, getLeftTime(takeawayOrderData.getData1().getTimeList()));

                                // Delivery charges on the left items are cleared before the right
                                // column is derived from them.
                                for (ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData bottomLeftItemData : (List<ChooseDeliveryTimeDialog.BottomListGroupSheetBuilder.BottomLeftItemData>) getBottomLeftItemDataList(FetchSelfFoodPresenter.this)) {
                                    bottomLeftItemData.setDeliveryCharge(null);
                                }
                                setRightItems(FetchSelfFoodPresenter.this, getRightTime(getBottomLeftItemDataList(FetchSelfFoodPresenter.this)));
                                setCouponCountAndDeliverTimes(FetchSelfFoodPresenter.this, takeawayOrderData.getData1());
                                ((FetchSelfFoodContract.View) mRootView).initCouponText(getCouponCountAndDeliverTimes(FetchSelfFoodPresenter.this));

                            }
                            /*
                             * 當前訂單菜品支持貨到付款則應該展示貨到付款選項，這裡只能通知V層選項是否可見
                             * */
                            if (takeawayOrderData.getIsCashOnDelivery() == 1) {
                                ((FetchSelfFoodContract.View) mRootView).setDeliveryVisibility(View.VISIBLE);
                            } else {
                                ((FetchSelfFoodContract.View) mRootView).setDeliveryVisibility(View.GONE);
                            }

                            //获取备注标签
                            if (takeawayOrderData.getLable() != null
                                    && takeawayOrderData.getLable().size() > 0) {
                                // Labels are replaced only by a non-empty list.
                                setLable(FetchSelfFoodPresenter.this, takeawayOrderData.getLable());
                            }

                            ((FetchSelfFoodContract.View) mRootView).setOnlinePaymentVisibility(takeawayOrderData.getLinePayCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                        } else {
                            ((FetchSelfFoodContract.View) mRootView).showMessage(takeawayOrderData.getErrorMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // A failed fetch leaves the confirm button off and skips repricing,
                        // because onComplete does not follow onError.
                        getActivityView(FetchSelfFoodPresenter.this).setConfirmOrderBtnStatus(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Repricing here applies the merchant discount and coupon from this
                        // response before the button is turned on.
                        updateBillPrice();
                        getActivityView(FetchSelfFoodPresenter.this).setConfirmOrderBtnStatus(true);
                    }
                });
    }

    /**
     * These static accessors reach private state through an explicit presenter argument, which the
     * anonymous subscribers above use; their raw List and HashMap types leave element types
     * unchecked.
     */
    public static List getBottomLeftItemDataList(FetchSelfFoodPresenter fetchDeliveryFoodPresenter) {
        return fetchDeliveryFoodPresenter.mBottomLeftItemDataList;
    }

    public static void setBottomLeftItemDataList(FetchSelfFoodPresenter fetchDeliveryFoodPresenter, List bottomLeftItemDataList) {
        fetchDeliveryFoodPresenter.mBottomLeftItemDataList = bottomLeftItemDataList;
    }

    public static void setRightItems(FetchSelfFoodPresenter fetchDeliveryFoodPresenter, HashMap rightItems) {
        fetchDeliveryFoodPresenter.mRightItems = rightItems;
    }

    public static TakeawayOrderData.Data1Bean getCouponCountAndDeliverTimes(FetchSelfFoodPresenter fetchSelfFoodPresenter) {
        return fetchSelfFoodPresenter.mCouponCountAndDeliverTimes;
    }

    public static FetchSelfFoodActivity getActivityView(FetchSelfFoodPresenter fetchSelfFoodPresenter) {
        return fetchSelfFoodPresenter.fetchSelfFoodActivity;
    }

    public static void setCouponCountAndDeliverTimes(FetchSelfFoodPresenter fetchSelfFoodPresenter, TakeawayOrderData.Data1Bean couponCountAndDeliverTimes) {
        fetchSelfFoodPresenter.mCouponCountAndDeliverTimes = couponCountAndDeliverTimes;
    }

    public static RestaurantDetails.DataBean getRestaurantDetails(FetchSelfFoodPresenter fetchSelfFoodPresenter) {
        return fetchSelfFoodPresenter.mRestaurantDetails;
    }

    public static TakeawayOrderData getTakeawayOrderDataOf(FetchSelfFoodPresenter fetchSelfFoodPresenter) {
        return fetchSelfFoodPresenter.mTakeawayOrderData;
    }

    public static void setTakeawayOrderData(FetchSelfFoodPresenter fetchSelfFoodPresenter, TakeawayOrderData takeawayOrderData) {
        fetchSelfFoodPresenter.mTakeawayOrderData = takeawayOrderData;
    }

    public static void setRestaurantDiscountBean(FetchSelfFoodPresenter fetchSelfFoodPresenter, TakeawayOrderData.RestaurantDiscountBean restaurantDiscountBean) {
        fetchSelfFoodPresenter.mRestaurantDiscountBean = restaurantDiscountBean;
    }

    public static void setLable(FetchSelfFoodPresenter fetchSelfFoodPresenter, List lable) {
        fetchSelfFoodPresenter.mLable = lable;
    }

    @Override
    public void onDestroy() {
        // Drops the injected references after the base cleanup.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
