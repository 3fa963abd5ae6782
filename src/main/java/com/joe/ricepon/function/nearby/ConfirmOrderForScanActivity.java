/*
 * Shows the cart confirmation screen for table-scan ordering, from receiving the cart to
 * submitting it as an order. The cart and any earlier order lines arrive through a sticky EventBus
 * event, which fills mList and posts handler messages that rebuild FoodListAdapter and call
 * calcAllPrice. The adapter's plus and minus buttons call editFood, which changes counts,
 * recalculates and refreshes rows. calcAllPrice derives subtotals, service charge, an optional
 * coupon discount and rounding, and submitOrder turns mList into JSON for one of three UserAPI
 * endpoints. Server replies return through refresh(), which switches on the request code passed
 * with each call. In fixed-code mode, restaurant settings are loaded first and may require a
 * checksum, online payment or a follow-up scan before the cart is cleared and the page finishes.
 */
package com.joe.ricepon.function.nearby;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.mitador.ricepon.app.manage.FoodManager;
import com.mitador.ricepon.app.manage.OrderingProcessManager;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.app.utils.ViewUtils;
import com.mitador.ricepon.mvp.home.model.bean.FixCodeResponse;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.mitador.ricepon.mvp.home.model.event.StartConfirmOrderActivityCarryDataEvent;
import com.mitador.ricepon.mvp.home.utils.FoodBeanUtil;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;
import com.mitador.ricepon.mvp.my.ui.widget.dialog.ReadyOrderCodeDialog;
import com.mitador.ricepon.util.FoodLimitHelper;
import com.jess.arms.base.ActivityManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.api.UserAPI;
import com.joe.ricepon.common.BaseActivity;
import com.joe.ricepon.entity.APPConfigureInfo;
import com.joe.ricepon.entity.CouponInfo;
import com.joe.ricepon.entity.FixCodeSetting;
import com.joe.ricepon.function.dialog.CheckSumDialog;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.FoodLimitTipsDialog;
import com.joe.ricepon.function.scan.FixCodeScanActivity;
import com.joe.ricepon.function.service.CountDownServicePlaceOrder;
import com.joe.ricepon.function.service.MyService;
import com.joe.ricepon.util.CompatUtil;
import com.joe.ricepon.util.FixCodeScanUtil;
import com.joe.ricepon.util.NoDoubleClickListener;
import com.joe.ricepon.util.TimeUtils;
import com.joe.ricepon.util.Util;
import com.joe.ricepon.view.LongClickButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ConfirmOrderForScanActivity extends BaseActivity {
    private String TAG = ConfirmOrderForScanActivity.class.getName();

    /**
     * Set to this in onCreate and used as the Context for the adapter's inflater, SPUtils reads
     * and colour lookups, so it is null until onCreate has run.
     */
    private ConfirmOrderForScanActivity mContext;
    /**
     * Intent for CountDownServicePlaceOrder, built when handler message 1 arrives;
     * fixCodeSumbitAfterBackRestaurant starts it and MyReceiver stops it, and both do nothing
     * while it is still null.
     */
    private Intent mIntent;
    private ListView food_listView;
    /**
     * Recreated by initFoodAdapter every time handler message 2 arrives, so a new instance starts
     * again with isShowItemBg true.
     */
    private FoodListAdapter adapter;
    /**
     * 要删除的商品ID
     */
    private ArrayList<Integer> ids;
    private TextView tv_server_fee;
    private LinearLayout ll_server_fee;
    /**
     * 倒计时
     */
    private TextView tvTime;

    /**
     * 购物车中所有商品
     */
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> mList;

    /**
     * 限购商品
     */
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> limitFoods;

    /**
     * 订单已有的商品
     */
    private ArrayList<ScanOrder.FoodsBean> orderFoods;

    private LinearLayout LLTime;
    /**
     * Enabled or disabled from four places: handler message 1, the countdown ticks in MyReceiver,
     * editFood when the cart empties and the -8 duplicate reply; the grey btnBackgroundColor
     * always goes with disabled.
     */
    private Button btn_confirm_pay_order;
    /**
     * Kept in a field so onDestroy can unregister the same instance and then null it.
     */
    private MyReceiver receiver;

    private String restaurantId;
    private int userId;
    private int memberId;
    private String userName;
    /**
     * Row index captured on ACTION_DOWN of a row's plus or minus button and read by the click and
     * long-press listeners; editFood sets it to -1 when it removes a row, and the minus listeners
     * then ignore taps until the next press.
     */
    private int mPosition;
    /**
     * Set true at the start of editFood and back to false on each of its return paths; the minus
     * click and its long-press repeat check it before calling editFood.
     */
    private boolean deleteFoodFinish = false;//防止快速操作，两次或多次执行reduce操作

    /**
     * Read from the menuType extra in initIntent with 2 as default; it picks the submit endpoint,
     * the foodSummary value, the fee layout visibility, the limit handling in editFood and the
     * result code set when the page closes.
     */
    private int menuType = 2;

    /**
     * Created in onCreate; every call passes this activity plus a trailing request code, and
     * refresh() switches on args[0], whose cases match the codes used by these calls.
     */
    private UserAPI api;

    /**
     * Taken from the carry-data event; the checksum request, coupon count request, coupon page and
     * online-payment intent all read its fields.
     */
    private RestaurantDetails.DataBean restaurant;

    /**
     * 费用
     */
    private double noServicePriceSum = 0; //不收服务费的菜品合计
    private double servicePriceSum = 0; //收服务费的菜品合计
    /**
     * The shown and submitted total; getBillAmount sets it to the rounded amount after discount,
     * and it is sent as the order amount by both fixCodeSubmitOrder and submitReadyOrder.
     */
    private double finalPriceSum = 0; //总费用（总计）
    /**
     * Rounding difference, the rounded total minus the unrounded total, shown as the bill decimal
     * line by initServiceChargeLayout.
     */
    private double billAmount = 0.0d;
    /**
     * 使用优惠券抵扣
     */
    private double mCouponAmount = 0d;
    private TextView tv_select_coupon_amount;
    private TextView tv_select_coupon_name;
    /**
     * Taken from FoodBeanUtil.getDiscountMoney in calUseCouponPrice, plus the service charge when
     * the setting asks for it; sent as the amount for the coupon count request and the coupon
     * page.
     */
    private double gCouponAmount; //优惠券要用的金额
    /**
     * Set or cleared from the coupon page result under request 1005; its id goes out only with a
     * fixed-code pay-now order when online payment is chosen.
     */
    private CouponInfo mCouponInfo;//折扣信息
    /**
     * Follows the payment radio group: true for online payment, false otherwise. It gates the
     * coupon row click, the coupon id sent, the checksum prompt and whether a successful pay-now
     * order opens online payment.
     */
    private boolean fixCanUseCoupon = true;//固定码在线支付，可以使用优惠券
    private int fixPayType = -1;
    /**
     * Built from the settings reply under request code 9; until then it is null, and
     * showFixPayMethod, showFixCoupon and the checksum gate in submitOrder all treat null as no
     * settings.
     */
    private FixCodeSetting fixCodeSetting;

    private TextView tv_total_amount;
    private RadioGroup pay_mode_rg;
    private ConstraintLayout csl_coupon;
    private CardView cv_payment;

    //在外部订餐自己的总人数
    private int inputPerson = 1;
    /**
     * 服务费比例
     */
    private double serviceCharge = 0;
    /**
     * Service charge amount: servicePriceSum times the serviceCharge percentage, set back to 0
     * when the selected coupon is marked no-service-charge.
     */
    private double serviceChargePrice = 0;
    /**
     * Read only for menuType 2 in ordering process 3000, where a zero value hides the fee summary
     * block.
     */
    private int totalAmountOff = 0;  //满减总金额

    //记录是否验证了校验码
    private boolean isCheckSum = false;

    /**
     * Public flag checked first by the submit button; while it is false a tap does nothing at all.
     */
    public boolean canSubmitOrder = true;

    /**
     * Holds the open checksum dialog so that a reply under request 11 can dismiss it or show an
     * error; set back to null after a successful check.
     */
    private CheckSumDialog checkSumDialog;
    /**
     * Latest result dialog created by showMessageOrder; OnClick and the back-key listeners dismiss
     * whichever dialog this field refers to.
     */
    private CommonDialog orderDialog;
    private FoodLimitTipsDialog foodLimitTipsDialog;
    private ReadyOrderCodeDialog readyOrderCodeDialog;

    private TextView tv_fetch_self_coupon;
    private TextView tv_restaurant_name;
    private View view_line;
    private CardView card_list;
    private LinearLayout ll_list;

    /**
     * Main-looper handler for the two messages posted by the carry-data event: 2 rebuilds the
     * adapter, recalculates and asks for the coupon count, and 1 refreshes the list and re-enables
     * submit when no countdown is active.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Built here so that fixCodeSumbitAfterBackRestaurant can later start the
                    // countdown service and MyReceiver can stop it with the same intent.
                    mIntent = new Intent(ConfirmOrderForScanActivity.this, CountDownServicePlaceOrder.class);
                    // With no countdown service running, ordering is marked available again even
                    // if an earlier run left SApplication.isAvailable false.
                    if (!Util.isServiceRunning(CountDownServicePlaceOrder.class.getName())) {
                        SApplication.isAvailable = true;
                    }
                    // Submit is re-enabled only when ordering is available; otherwise the
                    // countdown ticks received by MyReceiver keep it disabled until time runs out.
                    if (SApplication.isAvailable && btn_confirm_pay_order != null) {
                        btn_confirm_pay_order.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirm_order_bg_color));
                        btn_confirm_pay_order.setEnabled(true);
                    }
                    break;
                case 2:
                    // Runs after mList has been replaced by the carry-data event, so the adapter,
                    // totals and coupon count all follow the new cart.
                    if (food_listView != null) {
                        //重新创建adapter
                        initFoodAdapter();
                        //重新计算各类费用
                        calcAllPrice();
                        reqCouponNum();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 固定码首次餐后支付下单成功后，扫码返回
     */
    private ActivityResultLauncher<Intent> fixCodeLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Handles the return from FixCodeScanActivity, launched after the first post-pay
        // fixed-code order succeeds. A null data intent leaves the cart and page untouched; any
        // returned data clears the cart and closes the page.
        if (result.getData() != null) {
            LoganManager.w_code(TAG, "固定碼-首次餐後支付-通過固定碼掃碼接口獲取到scan的qrcodeContent");
            FixCodeResponse fixCodeResponse = (FixCodeResponse) result.getData().getSerializableExtra("fixCodeResp");
            //將掃碼來源的qrcodeContent存起來
            if (null != fixCodeResponse && null != fixCodeResponse.getRealData() && null != fixCodeResponse.getRealData().getScan() && null != fixCodeResponse.getRealData().getScan().getQrcodeContent()) {
                // The same scanned QR content is stored under both keys: submitOrder reads
                // fix_scan_order_qr for later post-pay orders and orderQR in the non-fixed branch.
                SPUtils.put(this, "fix_scan_order_qr", fixCodeResponse.getRealData().getScan().getQrcodeContent());
                SPUtils.put(this, "orderQR", fixCodeResponse.getRealData().getScan().getQrcodeContent());
            }
            EventBus.getDefault().post(true, "update_order_list_event");
            //清空选餐界面食品数据, 并返回餐牌页面
            fixCodeSumbitAfterBackRestaurant();
        }
    });

    /**
     * 通过登入页面登录成功后返回
     */
    private ActivityResultLauncher<Intent> loginLaunch = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Only result code 100 counts as a finished login; any other result leaves the coupon text
        // unchanged and does not open the coupon page.
        if (100 == result.getResultCode()) {
            LoganManager.w_code(TAG, "選擇優惠券-未登入-登錄成功返回");
            //登录成功返回 - 获取优惠券数量
            reqCouponNum();
            //通知餐牌页刷新我的订单
            LoganManager.w_code(TAG, "通知刷新固定碼-h5我的訂單");
            EventBus.getDefault().post(true, "update_order_list_event");
        }
    });

    /**
     * 显示/隐藏服务费总价布局
     */
    private void showLlServerFeeLayout() {
        // Shows the fee summary; showing leaves the list scroll listener as it is.
        ll_server_fee.setVisibility(View.VISIBLE);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the fee block keeps its space in the layout, and also
     * drops the list's scroll listener.
     */
    private void hideLlServerFeeLayout() {
        ll_server_fee.setVisibility(View.INVISIBLE);

        food_listView.setOnScrollListener(null);
    }

    /**
     * 更新费用显示
     */
    private void initServerFeeLayoutVisibility() {
        // Case table: menuType 2 in process 3000 shows the fee block only when totalAmountOff is
        // non-zero; menuType 2 in any other process and menuType 5 always show it; every other
        // menuType hides it.
        if (menuType == 2) {
            if (OrderingProcessManager.getInstance().getCurrentOrderingProcess(ConfirmOrderForScanActivity.this) == 3000) {
                if (totalAmountOff != 0) {
                    showLlServerFeeLayout();
                } else {
                    hideLlServerFeeLayout();
                }
            } else {
                showLlServerFeeLayout();
            }
        } else if (menuType == 5) {
            showLlServerFeeLayout();
        } else {
            hideLlServerFeeLayout();
        }
    }

    /**
     * 更新服务费总价布局样式
     */
    private void initServiceChargeLayout() {
        // Builds three labelled lines separated by blank lines. For example, subtotals of 40 and
        // 60 with a serviceCharge of 10 give a total of 100, a service fee line labelled (10.0%)
        // with 10, then the bill decimal from getBillAmount.
        StringBuilder buffer = new StringBuilder(30);
        buffer.append(ArmsUtils.getString(this, R.string.total_2) + ": ");
        // 裝配總金額
        double nonSC = MoneyUtils.sumAll(noServicePriceSum, servicePriceSum);
        buffer.append("$" + MoneyUtils.getScaleAmount(nonSC) + "\n\n");
        // 裝配服務費
        buffer.append(ArmsUtils.getString(this, R.string.server_fee));
        // serviceCharge is printed as a raw double, so a rate of 10 appears as 10.0 in the label.
        buffer.append("(" + serviceCharge + "%): " + MoneyUtils.getScaleAmount(serviceChargePrice) + "\n\n");

        buffer.append(ArmsUtils.getString(this, R.string.bill_decimal) + ": ");
        buffer.append(MoneyUtils.getScaleAmount(billAmount));

        tv_server_fee.setText(buffer.toString());

        LoganManager.wMoney(TAG, "計算詳情:\n" + buffer.toString());
        tv_server_fee.setVisibility(View.VISIBLE);
    }

    /**
     * 计算所有费用：费用合计、服务费、总费用
     */
    private void calcAllPrice() {
        LoganManager.wMoney(TAG, "----計算全部金額----");
        // Locks the activity instance, as do the cart clear in fixCodeSumbitAfterBackRestaurant
        // and the duplicate removal in refresh; the adapter's editFood locks the adapter instance
        // instead.
        synchronized (this) {
            // Before the carry-data event has set mList, nothing is calculated and the shown
            // totals keep their previous text.
            if (mList == null) {
                return;
            }
            // All sums are reset first because each call rebuilds them from the whole cart, not
            // from the previous values.
            noServicePriceSum = 0;
            servicePriceSum = 0;
            serviceChargePrice = 0;
            billAmount = 0.0d;
            for (int i = 0; i < mList.size(); i++) {
                RestaurantInfoAndFood.FoodBean.FoodsBean bean = mList.get(i);

                /*
                 * 有加料的菜品计入加料价格，
                 * 收服务费的菜品加在服务费总额上，否则加在非服务费总额上
                 */
                if (bean.isTC() != 0) {
                    double extra = 0;
                    FoodFineItem.DataBean data = bean.getFineItemBeans();
                    if (data != null) {
                        extra = data.getTotallExtraPrice();
                    }
                    if (1 == bean.getServiceCharge()) {
                        servicePriceSum = MoneyUtils.sumAll(servicePriceSum, MoneyUtils.multiply(
                                MoneyUtils.sumAll(bean.getPrice(), extra),
                                bean.getCount()));
                    } else {
                        noServicePriceSum = MoneyUtils.sumAll(noServicePriceSum, MoneyUtils.multiply(
                                MoneyUtils.sumAll(bean.getPrice(), extra),
                                bean.getCount()));
                    }
                } else {
                    if (1 == bean.getServiceCharge()) {
                        servicePriceSum = MoneyUtils.sumAll(servicePriceSum, MoneyUtils.multiply(bean.getPrice(), bean.getCount()));
                    } else {
                        noServicePriceSum = MoneyUtils.sumAll(noServicePriceSum, MoneyUtils.multiply(bean.getPrice(), bean.getCount()));
                    }
                }
            }

            LoganManager.wMoney(TAG, "需計算服務費的總額servicePriceSum=" + servicePriceSum);
            LoganManager.wMoney(TAG, "無需計算服務費的總額noServicePriceSum=" + noServicePriceSum);

            //计算服务费
            serviceChargePrice = getServiceAmount();
            LoganManager.wMoney(TAG, "服務費比例serviceCharge=" + serviceCharge);
            LoganManager.wMoney(TAG, "服務費serviceChargePrice=" + serviceChargePrice);

            // The coupon applies only to fixed-code pay-now with the online radio button checked;
            // in every other case the discount is forced to 0, so an earlier coupon no longer
            // lowers the total.
            if (FixCodeScanUtil.INSTANCE.isFixCodeMode() && FixCodeScanUtil.INSTANCE.isFixCodePayNow() && R.id.rb_online_pay == pay_mode_rg.getCheckedRadioButtonId()) {
                LoganManager.w_code(TAG, "固定碼&&即時支付&&在線支付->計算折扣金額---計算需要計算服務費總額");
                calUseCouponPrice();
            } else {
                mCouponAmount = 0;
            }

            //计算账单小数
            billAmount = getBillAmount();
            LoganManager.wMoney(TAG, "賬單小數billAmount=" + billAmount);
            String amount = String.valueOf(MoneyUtils.getPlainString(MoneyUtils.getScaleAmount(finalPriceSum)));
            LoganManager.wMoney(TAG, "顯示出來的總計=" + amount);
            tv_total_amount.setText(amount);
            initServiceChargeLayout();
        }
        LoganManager.wMoney(TAG, "----計算全部金額完畢----");
    }

    /**
     * 计算账单小数，以四舍五入后的总金额减去未舍入的总金额
     */
    private double getBillAmount() {
        LoganManager.wMoney(TAG, "計算賬單小數前最終總額finalPriceSum=" + finalPriceSum);
        // Example: 40 + 60 + service 10 = 110 and a coupon of 15.3 leave 94.7; if getOrderRounding
        // turns that into 95, finalPriceSum becomes 95 and 0.3 is returned. A coupon larger than
        // the total leaves a base of 0.
        double noD = MoneyUtils.sumAll(servicePriceSum, noServicePriceSum, serviceChargePrice);
        double bill = Math.max(0, MoneyUtils.sub(noD, mCouponAmount));
        LoganManager.wMoney(TAG, "總額計算 = ( 收服務費合計 + 不收服務費合計 + 服務費 - 折扣金額 )=" + bill);
        finalPriceSum = MoneyUtils.getOrderRounding(bill);
        LoganManager.wMoney(TAG, "對計算總額四捨五入,得到最終總額finalPriceSum=" + finalPriceSum);
        return MoneyUtils.getScaleAmount(MoneyUtils.sub(finalPriceSum, bill));
    }

    /**
     * 统计订单中同一分组内不限量商品的数量
     */
    private int getFoodGroupTotall(RestaurantInfoAndFood.FoodBean.FoodsBean bean) {
        // Keys of the shared order-food map have the form foodId-parentId-limitType. The second
        // and third parts are parsed, so each key needs three numeric parts; counts are summed for
        // keys with this bean's parentId and limitType 0.
        int total = 0;
        for (Map.Entry<String, Integer> entry : SApplication.getInstance().getOrderFoodNumber().entrySet()) {
            String[] keys = entry.getKey().split("-");
            int parentId = Integer.parseInt(keys[1]);
            int limitType = Integer.parseInt(keys[2]);
            if (parentId == bean.getParentId() && limitType == 0) {
                total += entry.getValue();
            }
        }
        return total;
    }

    /**
     * 计算服务费
     */
    private double getServiceAmount() {
        //服务费除以100
        return MoneyUtils.getScaleAmount(MoneyUtils.divide(MoneyUtils.multiply(servicePriceSum, serviceCharge), 100.0));
    }

    @SuppressLint("ResourceAsColor")
    private void initFoodAdapter() {
        // A new adapter is made on each call rather than refreshing the old one, so row settings
        // such as isShowItemBg go back to their defaults.
        adapter = new FoodListAdapter();
        food_listView.setAdapter(adapter);
        food_listView.setFocusable(false);
    }

    /**
     * 调整控件样式
     */
    private void showFixPayMethod() {
        // Called only after the settings reply in fixed-code pay-now mode; it does nothing while
        // fixCodeSetting is still null.
        if (fixCodeSetting == null) {
            return;
        }
        int gray = ArmsUtils.getColor(this, com.jaydenxiao.common.R.color.gray);
        GradientDrawable shape = new GradientDrawable();
        float cor = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_12);
        shape.setCornerRadius(cor);
        shape.setColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.white));
        // Switching payment mode turns coupon use on or off, restyles the coupon row (grey tint
        // and no background for pay-on-delivery) and recalculates, which drops or reapplies the
        // discount.
        pay_mode_rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (R.id.rb_online_pay == checkedId) {
                fixCanUseCoupon = true;
                csl_coupon.setBackground(shape);
                changeViewGroupChildColor(csl_coupon, -1);
            } else {
                fixCanUseCoupon = false;
                csl_coupon.setBackground(null);
                changeViewGroupChildColor(csl_coupon, gray);
            }
            calcAllPrice();
        });

        // The listener is attached before these check() calls, so the forced choice also updates
        // fixCanUseCoupon and prices. Config 0 hides the payment card, 1 keeps only online
        // payment, 2 keeps only pay-on-delivery, 3 shows both and other values leave the card as
        // laid out.
        int payDisplayConfig = fixCodeSetting.getFixedCodePayMethodDisplayConfig();
        switch (payDisplayConfig) {
            case 0:
                cv_payment.setVisibility(View.GONE);
                break;
            case 1:
                pay_mode_rg.findViewById(R.id.rb_pay_on_delivery).setVisibility(View.GONE);
                pay_mode_rg.check(R.id.rb_online_pay);
                cv_payment.setVisibility(View.VISIBLE);
                break;
            case 2:
                pay_mode_rg.findViewById(R.id.rb_online_pay).setVisibility(View.GONE);
                pay_mode_rg.check(R.id.rb_pay_on_delivery);
                cv_payment.setVisibility(View.VISIBLE);
                break;
            case 3:
                cv_payment.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        csl_coupon.setBackground(shape);
        cv_payment.setBackground(shape);
        card_list.setCardBackgroundColor(ArmsUtils.getColor(mContext, com.jaydenxiao.common.R.color.white));
        card_list.setRadius(cor);

        int space = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_10);
        ll_list.setPadding(0, space, 0, space);
        // The card's existing layout params are cast to LinearLayout.LayoutParams and their
        // margins are edited in place.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) card_list.getLayoutParams();
        lp.leftMargin = space;
        lp.rightMargin = space;
        lp.topMargin = ArmsUtils.getDimensPx(this, com.jaydenxiao.common.R.dimen.dp_10);
        // The current adapter stops painting white row backgrounds so the rounded white card
        // behind the list shows through.
        if (null != adapter) {
            adapter.isShowItemBg = false;
            adapter.notifyDataSetChanged();
        }
        // Restaurant name and divider appear only when a non-empty name is known; otherwise they
        // keep their layout visibility.
        if (null != restaurant && !TextUtils.isEmpty(restaurant.getRestaurantName())) {
            tv_restaurant_name.setText(restaurant.getRestaurantName());
            tv_restaurant_name.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变父布局的所有子view的颜色，-1 表示清除颜色
     * @param viewGroup ViewGroup
     */
    private void changeViewGroupChildColor(ViewGroup viewGroup, int color) {
        // Tints only the direct children of the group: TextViews through a colour filter on their
        // paint, which needs invalidate, and ImageViews through setColorFilter. A color of -1
        // clears the filter instead of tinting.
        for (int index = 0; index < viewGroup.getChildCount(); index++) {
            View view = viewGroup.getChildAt(index);
            if (view instanceof TextView) {
                TextView tv = ((TextView) view);
                if (-1 == color) {
                    tv.getPaint().setColorFilter(null);
                } else {
                    tv.getPaint().setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
                }
                tv.invalidate();
            } else if (view instanceof ImageView) {
                if (-1 == color) {
                    ((ImageView)view).setColorFilter(null);
                } else {
                    ((ImageView)view).setColorFilter(color);
                }
            }
        }
    }

    /**
     * The coupon row follows the isShowCoupon setting only for a logged-in user; when logged out
     * it keeps its layout visibility.
     */
    private void showFixCoupon() {
        if (fixCodeSetting == null) {
            return;
        }
        if (SApplication.getLoginState()) {
            csl_coupon.setVisibility(fixCodeSetting.isShowCoupon() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * CLOSE_PAGE finishes this page and SWEEP_SINGLES_TIMING delivers countdown ticks to
     * MyReceiver.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.joe.ricepon.CLOSE_PAGE");
        intentFilter.addAction("com.joe.ricepon.SWEEP_SINGLES_TIMING");
        CompatUtil.registerBroadcastReceiver(this, receiver = new MyReceiver(), intentFilter, null);
    }

    /**
     * Called from onCreate after initIntent; the views found here are used by every later
     * callback, so none of them may run before this.
     */
    @Override
    public void initView() {
        super.initView();
        displayRight();
        setTitle(ArmsUtils.getString(this, R.string.confirm_order));
        card_list = findViewById(R.id.cv_list);
        ll_list = findViewById(R.id.ll_list);
        food_listView = findViewById(R.id.food_listView);
        ll_server_fee = findViewById(R.id.ll_server_fee);
        tv_server_fee = findViewById(R.id.tv_server_fee);
        LLTime = findViewById(R.id.ll_time);
        tvTime = findViewById(R.id.tv_time);
        cv_payment = findViewById(R.id.cv_payment);
        csl_coupon = findViewById(R.id.csl_coupon);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        pay_mode_rg = findViewById(R.id.pay_mode_rg);
        tv_select_coupon_name = findViewById(R.id.tv_select_coupon_name);
        tv_select_coupon_amount = findViewById(R.id.tv_select_coupon_amount);
        tv_restaurant_name = findViewById(R.id.tv_restaurant_name);
        view_line = findViewById(R.id.view_line);
        tv_fetch_self_coupon = findViewById(R.id.tv_fetch_self_coupon);
        btn_confirm_pay_order = findViewById(R.id.btn_confirm_pay_order);
        btn_confirm_pay_order.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // If any cart line has repeat-order notes from updateFoodData, the repeat dialog
                // asks first and its yes button submits; otherwise submission goes straight ahead.
                if (!canSubmitOrder)
                    return;

                //判断是否包含重复商品
                boolean hasRepeatFoods = false;
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getFoodDescStrs().size() > 0) {
                        hasRepeatFoods = true;
                        break;
                    }
                }
                if (hasRepeatFoods) {
                    showRepeatFood();
                } else {
                    // This runs only when ViewUtils.isNotFastClick() returns true, on top of
                    // NoDoubleClickListener's own gate.
                    if (ViewUtils.isNotFastClick()) {
                        //直接结账
                        submitOrder();
                    }
                }
            }
        });

        tv_fetch_self_coupon.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (!fixCanUseCoupon) return;

                // A logged-out user goes to login first; on success loginLaunch only refreshes the
                // coupon count, so the coupon page needs another tap.
                if (!SApplication.getLoginState()) {
                    Intent gotoLogin = new Intent(ConfirmOrderForScanActivity.this, LoginOrRegisterActivity.class);
                    loginLaunch.launch(gotoLogin);
                } else {
                    beUsableCoupon(ConfirmOrderForScanActivity.this);
                }
            }
        });

        // Three nearby views forward their taps to tv_fetch_self_coupon so they share its
        // fixCanUseCoupon and login checks.
        findViewById(R.id.fetch_self_coupon_tv).setOnClickListener(v -> tv_fetch_self_coupon.performClick());
        findViewById(R.id.fetch_self_coupon_arrow).setOnClickListener(v -> tv_fetch_self_coupon.performClick());
        findViewById(R.id.tv_to_enter_discount).setOnClickListener(v -> tv_fetch_self_coupon.performClick());
    }

    /**
     * 固定碼下單
     */
    private void fixCodeSubmitOrder(String qrcode, JSONArray foods) throws JSONException {
        // The foods object is built only for the log line; the API receives the array itself.
        JSONObject foodObject = new JSONObject();
        foodObject.put("foods", foods);
        Log.e("固定碼提交訂單JSON= ", foodObject.toString());

        // A coupon id goes out only when a coupon is selected, the order is pay-now and online
        // payment is chosen; otherwise an empty id is sent.
        String couponId = (null != mCouponInfo && FixCodeScanUtil.INSTANCE.isFixCodePayNow()&& fixCanUseCoupon) ? mCouponInfo.getCouponId() : "";
        // The reply comes back under request code 0 and is handled in refresh(), for both pay-now
        // and first post-pay orders.
        api.addTableOrder(userName, restaurantId, qrcode, inputPerson, 2, finalPriceSum,
                serviceCharge, serviceChargePrice, foods, FixCodeScanUtil.INSTANCE.isFixCodePayNow(), fixCanUseCoupon, couponId, true, getResources().getString(R.string.committing), this, 0);
    }
    
    /**
     * 下单后清空购物车并返回餐牌页面
     * @param isShowClose 传入 false 时不显示下单成功提示
     */
    private void fixCodeSumbitAfterBackRestaurant(boolean... isShowClose) {
        //记录限量商品
        if (limitFoods.size() > 0) {
            // limitFoods is rebuilt in submitOrder before any request is sent, and this method
            // runs after a submit reply. Counts are merged by key foodId-parentId-limitType: a
            // stored 3 plus a cart count of 2 becomes 5.
            HashMap<String, Integer> orderFoodNumber = SApplication.getInstance().getOrderFoodNumber();
            if (orderFoodNumber.size() > 0) {
                for (int i = 0; i < limitFoods.size(); i++) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean food = limitFoods.get(i);
                    int limitType = food.getLimitType();

                    if (limitType == 2 || limitType == 4 || limitType == 0) {
                        int parentId = food.getParentId();
                        int foodId = food.getId();
                        if (orderFoodNumber.containsKey(foodId + "-" + parentId + "-" + limitType)) {
                            Integer foodNums = orderFoodNumber.get(foodId + "-" + parentId + "-" + limitType);
                            int nums = food.getCount();
                            nums += foodNums;

                            orderFoodNumber.put(foodId + "-" + parentId + "-" + limitType, nums);
                        } else {
                            orderFoodNumber.put(foodId + "-" + parentId + "-" + limitType, food.getCount());
                        }
                    }
                }
            } else {
                // When the shared map is empty, a new map is filled and installed in SApplication.
                HashMap<String, Integer> orderFoodNumber1 = new HashMap<>();
                for (int i = 0; i < limitFoods.size(); i++) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean food = limitFoods.get(i);
                    if (food.getLimitType() == 2 || food.getLimitType() == 4 || food.getLimitType() == 0) {
                        orderFoodNumber1.put(food.getId() + "-" + food.getParentId() + "-" + food.getLimitType(), food.getCount());
                    }
                }

                SApplication.getInstance().setOrderFoodNumber(orderFoodNumber1);
            }
        }

        // Starts MyService only when no instance is running; a running one is left alone.
        if (!Util.isServiceRunning(MyService.class.getName())) {
            Intent intent = new Intent(this, MyService.class);
            startService(intent);
        }

        //非固定码模式下，如果有设置倒计时，则启动倒计时服务
        if (SApplication.deliveryInterval > 0 && !FixCodeScanUtil.INSTANCE.isFixCodeMode()) {
            //启动服务
            if (mIntent != null) {
                // isAvailable false keeps submit disabled in handler message 1 until the countdown
                // ends and MyReceiver sets it back to true.
                SApplication.isAvailable = false;
                startService(mIntent);
            }
        }

        //清空购物车
        if (mList != null && mList.size() > 0) {
            // The cart is emptied in place, so saveSelecteFoods below stores an empty list for
            // this menu type and restaurant.
            synchronized (this) {
                mList.clear();
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        //保存商品
        if (isShowClose.length > 0 && !isShowClose[0]) {
            // Passing false suppresses the fixed-code success toast; called with no argument, the
            // toast is shown.
            saveSelecteFoods(200, false);
        } else {
            saveSelecteFoods(200);
        }
        // Posted as sticky so subscribers that register later still receive it; clear_food_event
        // reaches only those registered now.
        EventBus.getDefault().postSticky(true, "clear_last_time_food_event");
        EventBus.getDefault().post(true, "clear_food_event");//清空数据
        finish();
    }

    /**
     * 扫码提交订单
     *
     */
    private void submitOrder() {
        // Runs in stages: login gate, fixed-code checksum gate, QR selection, JSON build, then one
        // endpoint. A passed checksum reply calls this method again with isCheckSum set, so the
        // early stages run a second time.
        boolean isFixCodeMode = FixCodeScanUtil.INSTANCE.isFixCodeMode();
        // Only menuType 2 and 5 may submit without login; any other type opens the login page and
        // sends nothing.
        if (menuType != 2
                && menuType != 5
                && !SApplication.getLoginState()) {
            switchToActivity(LoginOrRegisterActivity.class);
        } else {
            /**固定碼**/
            //后台开启了校验码功能，且尚未验证过时，弹出校验码输入框
            if (fixCodeSetting != null && fixCodeSetting.isShowChecksum()
                    && (!FixCodeScanUtil.INSTANCE.isFixCodePayNow() || !fixCanUseCoupon)
                    && !(boolean) SPUtils.get(this, "fix_has_confirm", false)
                    && !isCheckSum) {
                // Shown only when the setting enables it, the order is not paid online now, no
                // post-pay order is confirmed and no check has passed on this page. Only a
                // 4-character code is sent; the reply under request 11 resubmits.
                checkSumDialog = new CheckSumDialog(this, code -> {
                    if (4 == code.length()) {
                        api.checkRestaurantCode(restaurant.getId(), code, true, "", this, 11);
                    }
                    return Unit.INSTANCE;
                });
                checkSumDialog.show();
                return;
            }

            // memberId is the member bound to the scanned QR; when it is 0, userId is used as
            // memberId in the JSON below.
            memberId = SApplication.getInstance().getQRBoundMemberId();
            userId = SApplication.getInstance().getMemberId();
            userName = (String) SPUtils.get(mContext, "memberName", "");
            String qrcode = "";

            // Pay-now uses fix_table_qr; post-pay uses fix_scan_order_qr once fix_has_confirm is
            // true, falling back to fix_table_qr when it is empty; non-fixed menuType 2 uses
            // orderQR. Other menu types send an empty qrcode.
            if (menuType == 2 || isFixCodeMode) {
                if (isFixCodeMode) {
                    if (FixCodeScanUtil.INSTANCE.isFixCodePayNow()) {
                        //固定码-即时支付, 付款二维码使用固定码
                        qrcode = (String) SPUtils.get(mContext, "fix_table_qr", "");
                    } else {
                        //已有首次订单时使用扫码得到的二维码, 否则使用固定码
                        if (FixCodeScanUtil.INSTANCE.isFixCodePayNow() || (boolean) SPUtils.get(this, "fix_has_confirm", false)) {
                            qrcode = (String) SPUtils.get(mContext, "fix_scan_order_qr", "");
                            if (TextUtils.isEmpty(qrcode)) {
                                qrcode = (String) SPUtils.get(mContext, "fix_table_qr", "");
                            }

                        } else {
                            qrcode = (String) SPUtils.get(mContext, "fix_table_qr", "");
                        }
                    }
                } else {
                    qrcode = (String) SPUtils.get(mContext, "orderQR", "");
                }
                // An empty QR sends the user back to MainActivity, cleared to top with
                // scanOrderType -11, and no order is sent.
                if (TextUtils.isEmpty(qrcode)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("scanOrderType", -11);
                    startActivity(intent);
                    return;
                }
            }

            /**
             * 执行提交订单的请求
             */
            try {
                //消息内容
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                // Rebuilt on every submit and holding only limitType 2 lines;
                // fixCodeSumbitAfterBackRestaurant later adds their counts to the shared
                // order-food map.
                limitFoods = new ArrayList<>();
                //循环解析所有食品
                for (int i = 0; i < mList.size(); i++) {
                    RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = mList.get(i);
                    int isService = foodsBean.getServiceCharge();

                    if (foodsBean.getLimitType() == 2) {
                        limitFoods.add(foodsBean);
                    }

                    JSONObject jsonObject1 = new JSONObject();
                    //普通菜
                    jsonObject1.put("posFid", foodsBean.getPosFid());
                    jsonObject1.put("productId", foodsBean.getId());
                    jsonObject1.put("productName", foodsBean.getFoodName());
                    jsonObject1.put("number", foodsBean.getCount());
                    jsonObject1.put("price", foodsBean.getPrice());
                    jsonObject1.put("serviceCharge", isService);

                    // Add-on quantities below are multiplied by this dish count: two dishes with
                    // an add-on sum of 1 send number 2 for that add-on.
                    int foodCount = foodsBean.getCount();

                    /*
                     * 判断tc菜品
                     */
                    FoodFineItem.DataBean tcFoodData = foodsBean.getFineItemBeans();
                    // Each top1 group that has top2 entries adds one inner array, so itemDetail is
                    // an array of arrays of top2 objects. Each top2 object's own itemDetail holds
                    // the top4 objects of all its top3 groups in one flat array.
                    if (tcFoodData != null) {
                        JSONArray itemDetailArray0 = new JSONArray();
                        List<FoodFineItem.DataBean.Top1Bean> top1Beans = tcFoodData.getTop1();
                        if (top1Beans.size() > 0) {
                            for (int j = 0; j < top1Beans.size(); j++) {
                                FoodFineItem.DataBean.Top1Bean top1Bean = top1Beans.get(j);
                                List<FoodFineItem.DataBean.Top1Bean.Top2Bean> top2Beans = top1Bean.getTop2();
                                if (top2Beans.size() > 0) {
                                    JSONArray itemDetailArray1 = new JSONArray();
                                    for (int k = 0; k < top2Beans.size(); k++) {
                                        FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = top2Beans.get(k);
                                        List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3Beans = top2Bean.getTop3();
                                        JSONObject itemDetailObject1 = new JSONObject();
                                        itemDetailObject1.put("posFid", top2Bean.getPos_fid());
                                        itemDetailObject1.put("productId", top2Bean.getId());
                                        itemDetailObject1.put("productName", top2Bean.getName());
                                        itemDetailObject1.put("number", top2Bean.getSum() * foodCount);
                                        itemDetailObject1.put("price", top2Bean.getPrice());
                                        itemDetailObject1.put("foodType", top2Bean.getFoodType());
                                        itemDetailObject1.put("serviceCharge", isService);
                                        // Top4 objects from every top3 group go into one shared
                                        // array; a top2 whose top3 groups all have empty top4
                                        // lists gets no itemDetail key, while one with no top3
                                        // groups gets an empty array.
                                        if (top3Beans.size() > 0) {
                                            JSONArray itemDetailArray2 = new JSONArray();
                                            for (int l = 0; l < top3Beans.size(); l++) {
                                                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4Beans = top3Beans.get(l).getTop4();
                                                if (top4Beans.size() > 0) {
                                                    for (int m = 0; m < top4Beans.size(); m++) {
                                                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4Beans.get(m);
                                                        JSONObject itemDetailObject2 = new JSONObject();
                                                        itemDetailObject2.put("posFid", top4Bean.getPos_fid());
                                                        itemDetailObject2.put("productId", top4Bean.getId());
                                                        itemDetailObject2.put("productName", top4Bean.getName());
                                                        itemDetailObject2.put("number", top4Bean.getSum() * foodCount);
                                                        itemDetailObject2.put("price", top4Bean.getPrice());
                                                        itemDetailObject2.put("foodType", top4Bean.getFoodType());
                                                        itemDetailObject2.put("serviceCharge", isService);
                                                        itemDetailArray2.put(itemDetailObject2);
                                                    }
                                                    itemDetailObject1.put("itemDetail", itemDetailArray2);
                                                }
                                            }
                                        } else {
                                            itemDetailObject1.put("itemDetail", new JSONArray());
                                        }
                                        itemDetailArray1.put(itemDetailObject1);
                                    }
                                    itemDetailArray0.put(itemDetailArray1);
                                }
                            }
                        }
                        jsonObject1.put("itemDetail", itemDetailArray0);
                    }
                    jsonArray.put(jsonObject1);
                }

                jsonObject.put("foods", jsonArray);
                // For menuType 2 or 7, foodSummary is the stored scanQRMenuType (default 2),
                // replaced by this.menuType when the stored value is 0: stored 0 with menuType 7
                // sends 7. Other fixed-code orders send 2 and the rest send menuType.
                if (menuType == 2 || menuType == 7) {
                    Integer menuType = (Integer) SPUtils.get(SApplication.getInstance(), "scanQRMenuType", 2);
                    jsonObject.put("foodSummary", menuType == 0 ? this.menuType : menuType);
                } else {
                    if (isFixCodeMode) {
                        jsonObject.put("foodSummary", 2);
                    } else {
                        jsonObject.put("foodSummary", this.menuType);
                    }
                }
                //没有绑定的memberId时使用当前的userId
                if (0 == memberId) {
                    jsonObject.put("memberId", userId);
                } else {
                    jsonObject.put("memberId", memberId);
                }

                jsonObject.put("userId", userId);
                jsonObject.put("userName", userName);
                jsonObject.put("qrcode", qrcode);
                jsonObject.put("restaurantId", restaurantId);

                // Fixed-code orders go to fixCodeSubmitOrder when paying now or when
                // isConfirmOrder is false; a confirmed post-pay table falls through to the normal
                // scan submit below.
                if (isFixCodeMode) {
                    if (FixCodeScanUtil.INSTANCE.isFixCodePayNow()) {
                        //固定码-即時支付, 执行即时支付下单操作
                        LoganManager.w_code(TAG, "固定碼-即時支付下單");
                        fixCodeSubmitOrder(qrcode, jsonArray);
                        return;
                    } else if (!FixCodeScanUtil.INSTANCE.isFixCodePayNow() && !FixCodeScanUtil.INSTANCE.isConfirmOrder()) {
                        //固定碼-餐後支付首次下单
                        LoganManager.w_code(TAG, "固定碼-餐後支付首次下單");
                        fixCodeSubmitOrder(qrcode, jsonArray);
                        return;
                    }
                    LoganManager.w_code(TAG, "固定碼-餐後支付-轉掃碼點餐下單");
                }

                // menuType 7 sends a pre-order under request code 7, types 2 and 5 send the full
                // JSON object under code 0, and any other type sends nothing.
                if (menuType == 7) {
                    LoganManager.w_code(TAG, "預點餐下單");
                    JSONObject readyOrderObject = new JSONObject();
                    readyOrderObject.put("foods", jsonArray);
                    Log.e("預點餐提交訂單JSON= ", readyOrderObject.toString());

                    Integer businessMode = (Integer) SPUtils.get(this, "scanQRMenuType", 2);
                    api.submitReadyOrder(memberId, restaurantId, userId, userName, qrcode, finalPriceSum, serviceCharge, serviceChargePrice, businessMode, jsonArray, true, ArmsUtils.getString(this, R.string.committing), this, 7);
                } else if (menuType == 2 || menuType == 5) {
                    LoganManager.w_code(TAG, "掃碼點餐下單");
                    Log.e("掃碼提交訂單JSON= ", jsonObject.toString());
                    api.submitOrderForScan(jsonObject, true, ArmsUtils.getString(this, R.string.committing), this, 0);
                }

            } catch (JSONException e) {
                // A JSON error stops the submit with only a stack trace; no request goes out and
                // the user sees no message.
                e.printStackTrace();
            }

        }
    }


    /**
     * Reacts only while this activity is on top, so an event posted while another page is in front
     * is dropped. The lookup is sent under request code 8.
     */
    @Subscriber(tag = "action_find_order_code_event")
    public void actionFindOrderCode(String content) {
        if (!ConfirmOrderForScanActivity.class.getSimpleName().equals(ActivityManager.getAppManager().getTopActivity().getClass().getSimpleName())) {
            return;
        }
        api.findOrderCode(content, false, "", this, 8);
    }


    @Override
    public void refresh(Object... args) {
        super.refresh(args);
        // args[0] is the request code and args[1] the raw JSON reply; replies that are not strings
        // are ignored.
        int type = (int) args[0];
        switch (type) {
            case 0:
                if (args.length > 0) {
                    Object arge = args[1];
                    if (arge != null && arge instanceof String) {
                        try {
                            String json = arge.toString();
                            JSONObject jsonObject = new JSONObject(json);
                            String errorMsg = jsonObject.optString("errorMsg");
                            int code = jsonObject.optInt("code");
                            // code 1 means the order was accepted. Non-fixed-code orders go
                            // straight to clearing the cart and closing; fixed-code orders first
                            // branch on pay mode and on whether data was returned.
                            if (code == 1) {
                                if (FixCodeScanUtil.INSTANCE.isFixCodeMode()) {
                                    JSONObject realData = jsonObject.optJSONObject("data");
                                    if (realData != null) {
                                        // Pay-now saves the returned data, then either opens
                                        // OnlinePaymentActivity with the order id, restaurant name
                                        // and total (online payment) or falls through to clear and
                                        // close (in-store payment).
                                        if (FixCodeScanUtil.INSTANCE.isFixCodePayNow()) {
                                            saveFixCodeData(realData);
                                            if (fixCanUseCoupon) {
                                                //在线支付, 需跳转到在线支付界面
                                                LoganManager.w_code(TAG, "固定碼-即時支付-在線支付-跳轉到在線支付界面");
                                                Intent payIntent = new Intent(this, OnlinePaymentActivity.class);
                                                payIntent.putExtra("orderId", realData.optInt("id"));
                                                payIntent.putExtra("resName", restaurant.getRestaurantName());
                                                payIntent.putExtra("total", finalPriceSum);
                                                payIntent.putExtra("fromType", 5);
                                                startActivity(payIntent);
                                                LoganManager.w_code(TAG, "關閉確認訂單頁, 餐牌頁");
                                                finish();
                                                return;
                                            } else {
                                                LoganManager.w_code(TAG, "固定碼-即時支付-店內支付-返回餐牌頁");
                                            }
                                        } else {
                                            //判断该商家的固定码是否第一次下单，是则存入本地
                                            if (!(boolean) SPUtils.get(this, "fix_has_confirm", false)){
                                                saveFixCodeData(realData);
                                                LoganManager.w_code(TAG, "固定碼餐後支付首次下單成功");
                                                SPUtils.put(this, "fix_has_confirm", true);

                                                Intent fixScanIntent = new Intent(this, FixCodeScanActivity.class);
                                                fixCodeLaunch.launch(fixScanIntent);
                                                return;
                                            } else {
                                                saveFixCodeData(realData);
                                            }
                                        }
                                    } else {
                                        // A success reply without data clears the cart and closes
                                        // without saving anything new.
                                        LoganManager.w_code(TAG, "餐後支付二次下單(scan/additionalOrder), data不返回數據, 清空食品數據並返回餐牌頁面");
                                        fixCodeSumbitAfterBackRestaurant();
                                        return;
                                    }
                                }
                                LoganManager.w_code(TAG, "清空食品數據並返回餐牌頁面");
                                fixCodeSumbitAfterBackRestaurant();

                            } else if(code == -8){
                                //包含重复食品
                                JSONArray data = jsonObject.optJSONArray("data");
                                // For -8 the data array lists product ids; every cart line with
                                // one of these ids is removed and each id is added to ids, which
                                // the caller receives as foodIds.
                                if (data != null) {
                                    if (data.length() > 0) {
                                        //去除重复食品
                                        for (int i = 0; i < data.length(); i++) {
                                            int foodId = data.optInt(i);
                                            for (int j = 0; j < mList.size(); j++) {
                                                RestaurantInfoAndFood.FoodBean.FoodsBean mFood = mList.get(j);
                                                if (mFood.getId() == foodId) {
                                                    synchronized (this) {
                                                        mList.remove(j);
                                                    }
                                                    // Stepping back keeps the loop from skipping the
                                                    // line that moved into slot j after the removal.
                                                    j--;
                                                }
                                            }
                                            ids.add(foodId);
                                        }

                                        adapter.notifyDataSetChanged();
                                        calcAllPrice();

                                        // If the removals emptied the cart, submit is disabled;
                                        // the dialog's OK button or back key then saves and
                                        // finishes.
                                        if (mList.size() == 0) {
                                            btn_confirm_pay_order.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btnBackgroundColor));
                                            btn_confirm_pay_order.setEnabled(false);
                                        }

                                    }
                                }
                                // isClosePage false keeps the page open so the user can review the
                                // remaining lines before submitting again.
                                showMessageOrder(errorMsg, false, code);
                            } else if (code == -11){
                                //重复扫码
                                String hotelName = jsonObject.optString("restaurantName"); //餐厅名
                                String table = jsonObject.optString("tableName"); //台号
                                String restaurantInfo = jsonObject.optString("restaurantScan"); //用户的原订单信息

                                //有些情况table为空，但后台会返回restaurantScan，其中包含了台号信息
                                if (!TextUtils.isEmpty(restaurantInfo)) {
                                    JSONObject restaurantInfoObject = new JSONObject(restaurantInfo);
                                    table = restaurantInfoObject.optString("tableName");
                                }
                                // For a repeat scan (-11), the restaurant and table names and the
                                // error message go to MainActivity with scanOrderType -11; this
                                // page itself is not finished here.
                                Intent intentMain = new Intent(this, MainActivity.class);
                                intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intentMain.putExtra("scanOrderType", code);
                                intentMain.putExtra("errMsg", jsonObject.optString("errorMsg"));
                                intentMain.putExtra("hotelName", hotelName);
                                intentMain.putExtra("tableName", table);
                                startActivity(intentMain);
                            } else {
                                // Any other code shows the server message in a dialog whose back
                                // key is consumed and whose OK button closes the page.
                                showMessageOrder(errorMsg, true, code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            //查询餐厅校验码是否正确
            case 11:
                if (args.length > 0) {
                    Object arge = args[1];
                    if (arge != null && arge instanceof String) {
                        try {
                            String json = arge.toString();
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.optBoolean("success");

                            if (success) {
                                // A passed check is remembered only on this activity instance, so
                                // the next submitOrder call skips the dialog; a failed check keeps
                                // the dialog open with an error.
                                isCheckSum = true;
                                if (null != checkSumDialog && checkSumDialog.isShowing() && !isFinishing()) {
                                    checkSumDialog.dismiss();
                                    checkSumDialog = null;
                                }
                                submitOrder();
                            } else {
                                if (null != checkSumDialog && checkSumDialog.isShowing() && !isFinishing()) {
                                    checkSumDialog.showError(true);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoganManager.w_error(String.format("檢查餐廳校驗碼是否正確error:%s", e.getMessage()));
                        }
                    }
                }
                break;
            //固定码 and 获取餐厅配置
            case 9:
                if (args.length > 0) {
                    Object arge = args[1];
                    if (arge != null && arge instanceof String) {
                        try {
                            String json = arge.toString();
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.optBoolean("success");

                            if (success) {
                                JSONObject arrayObject = jsonObject;
                                // data is a list of name and value entries; each known name maps
                                // to one FixCodeSetting setter, and unknown names fall to type 4
                                // and are ignored.
                                List<APPConfigureInfo> appConfigureInfos = GsonUtils.GsonToList(arrayObject.get("data").toString(), APPConfigureInfo.class);

                                fixCodeSetting = new FixCodeSetting();

                                for (APPConfigureInfo temp : appConfigureInfos) {
                                    String settingName = temp.getSettingName();
                                    int settingType = 4;
                                    switch (settingName) {
                                        case "couponUsageControlForWeb":
                                            settingType = 0;
                                            break;
                                        case "DiscountAndServer":
                                            settingType = 1;
                                            break;
                                        case "fixedCodePayMethodDisplayConfig":
                                            settingType = 2;
                                            break;
                                        case "restaurantCheckCodeSwitch":
                                            settingType = 3;
                                            break;
                                    }
                                    switch (settingType) {
                                        case 0:
                                            fixCodeSetting.setCouponUsageControlForWeb(temp.getValueInt());
                                            break;
                                        case 1:
                                            fixCodeSetting.setDiscountAndServer(temp.getValueInt());
                                            break;
                                        case 2:
                                            fixCodeSetting.setFixedCodePayMethodDisplayConfig(temp.getValueInt());
                                            break;
                                        case 3:
                                            fixCodeSetting.setRestaurantCheckCodeSwitch(temp.getValueInt());
                                            break;
                                    }
                                }

                                // Payment method and coupon views are set up only for pay-now;
                                // post-pay requests only the checksum switch.
                                if (FixCodeScanUtil.INSTANCE.isFixCodePayNow()) {
                                    showFixPayMethod();
                                    showFixCoupon();
                                }
                            } else {
                                LoganManager.w_network_fail("固定碼即時支付獲取餐廳配置failed");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoganManager.w_error(String.format("固定碼即時支付獲取餐廳配置error:%s", e.getMessage()));
                        }
                    }
                }
                break;
            //根据条件获取可使用的优惠券数量
            case 10:
                if (args.length > 0) {
                    Object arge = args[1];
                    if (arge != null && arge instanceof String) {
                        try {
                            String json = arge.toString();
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.optBoolean("success");

                            if (success) {
                                // data is the usable coupon count: 0 or less shows the no-coupon
                                // text, and 3 shows 3 followed by the available suffix.
                                int data = jsonObject.optInt("data");
                                String text = ArmsUtils.getString(this, R.string.tv_no_coupon);
                                if (data > 0) {
                                    text = String.format("%1$s%2$s", data, ArmsUtils.getString(this, R.string.zhang_available));
                                }
                                tv_fetch_self_coupon.setText(text);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LoganManager.w_error(String.format("獲取可用的優惠券數量error:%s", e.getMessage()));
                        }
                    }
                }
                break;
        }
    }

    /**
     * 存储固定码订单返回的信息
     *
     * @param data 订单数据
     */
    private void saveFixCodeData(JSONObject data) {
        // The local restaurantId shadows the field, so the foods cleared are those saved for the
        // restaurant named in the reply. Sharing and QR fields are stored in preferences, and
        // orderQR is replaced by the reply's qrCodeContent.
        int restaurantId = data.optInt("restaurantId");
        String qrImageUrl = data.optString("shareUrl");
        String qrImageDesc = data.optString("shareContext");
        String shareCode = data.optString("shareCodeContent");
        String orderQR = data.optString("qrCodeContent");
        int isFirst = data.optInt("isFirst");
        int isOwner = data.optInt("isOwner");
        int shareFixedCodeRewardSetting = data.optInt("registerShare");

        //清空点餐数据
        FoodManager.clearFoodsFromMenuType(menuType, String.valueOf(restaurantId));

        if (!FixCodeScanUtil.INSTANCE.isFixCodePayNow()) {
            SPUtils.put(this, "fix_has_confirm", true);
        }
        SPUtils.put(this, "primary_user", isOwner);
        SPUtils.put(this, "restaurantId", restaurantId);
        SPUtils.put(this, "qrImageUrl", qrImageUrl);
        SPUtils.put(this, "shareCode", shareCode);
        SPUtils.put(this, "qrImageDesc", qrImageDesc);
        SPUtils.put(this, "orderQR", orderQR);

        SPUtils.put(mContext, "isFirstScanCodeOrderToMenu", true);
        // A registerShare of 1 stores the QR button flag; any other value removes the key so an
        // earlier true does not linger.
        if (shareFixedCodeRewardSetting == 1) {
            SPUtils.put(mContext, "isShowQRCode_btn", true);
        } else {
            SPUtils.remove(mContext, "isShowQRCode_btn");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 with result 100 posts 103 to the close-prompt event; request 1005 is the
        // coupon page opened by beUsableCoupon.
        if (requestCode == 102 && resultCode == 100) {
            EventBus.getDefault().post(103, "show_prompt_order_close_dialog_event");
        } else if (1005 == requestCode) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    LoganManager.w_code(TAG, "選擇優惠券結果返回");
                    boolean isChoose = bundle.getBoolean("ischoose", false);
                    // Only the first coupon of the returned list is used; not choosing clears the
                    // coupon, and calcAllPrice then removes the discount from the totals.
                    if (isChoose) {
                        ArrayList<CouponInfo> coupons = (ArrayList<CouponInfo>) bundle.getParcelableArrayList("coupons").get(0);
                        if (null != coupons.get(0)) {
                            mCouponInfo = coupons.get(0);
                        } else {
                            mCouponInfo = null;
                        }
                    } else {
                        mCouponInfo = null;
                    }
                    calcAllPrice();
                }
            }
        }
    }

    /**
     * 保存已选择菜品
     */
    private void saveSelecteFoods(int resultCode, boolean... isShowToast) {
        // Fixed-code with 200 sets result 101 and shows a success toast unless false is passed;
        // menuType 7 with 200 sets 102; any other 200 sets 200; other codes set 100. Every path
        // puts ids as foodIds and saves mList.
        Intent data = new Intent();
        data.putIntegerArrayListExtra("foodIds", ids);
        if (FixCodeScanUtil.INSTANCE.isFixCodeMode() && resultCode == 200) {
            if (isShowToast.length > 0) {
                boolean isNeedShow = isShowToast[0];
                if (isNeedShow) {
                    ToastUtils.showShort(ArmsUtils.getString(this, R.string.give_single) + ArmsUtils.getString(this, R.string.public_success));
                }
            } else {
                ToastUtils.showShort(ArmsUtils.getString(this, R.string.give_single) + ArmsUtils.getString(this, R.string.public_success));
            }
            setResult(101, data);
        } else if (menuType == 7 && resultCode == 200) {
            setResult(102, data);
        } else if (resultCode == 200) {
            setResult(200, data);
        } else {
            setResult(100, data);
        }

        //保存数据到本地
        FoodManager.saveFoodsFromMenuType(menuType, restaurantId, mList);
    }
    
    @Override
    public void onBackPressed() {
        // The system back key and the title back button both save with 100, so cart edits made
        // here survive the return to the menu.
        saveSelecteFoods(100);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order_scan);
        // Registered for sticky events so a carry-data event posted before this activity existed
        // is still delivered to it.
        EventBus.getDefault().registerSticky(this);
        isAddBack = false;
        mContext = this;
        api = new UserAPI();
        ids = new ArrayList<>();
        // Order matters: initIntent sets menuType, serviceCharge and restaurantId before initView,
        // the fee layout and initData read them.
        initIntent();
        initView();
        registerReceiver();
        initLayoutByMenuType();
        initServerFeeLayoutVisibility();
        title_left.setOnClickListener(view -> {
            saveSelecteFoods(100);
            finish();
        });
        //专用于固定码
        initData();
    }

    @Override
    public void onDestroy() {
        // Removing the sticky carry-data event keeps a later instance from receiving this cart;
        // pending handler messages are dropped before the handler is set to null.
        super.onDestroy();
        EventBus.getDefault().removeStickyEvent(StartConfirmOrderActivityCarryDataEvent.class);
        EventBus.getDefault().unregister(this);

        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }

        if (limitFoods != null) {
            limitFoods = null;
        }

        if (orderFoods != null) {
            orderFoods = null;
        }

        if (mList != null) {
            mList = null;
        }

        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
            mhandler = null;
        }
    }

    @Override
    public void onResume() {
        // Checked on every resume so that returning from login swaps the right-hand title text.
        super.onResume();
        if (!SApplication.getLoginState()) {
            setRightText(ArmsUtils.getString(this, R.string.login_in));
        } else {
            displayRight();
        }
    }

    private void initLayoutByMenuType() {
    }

    /**
     * 获取固定码所需的餐厅配置
     */
    private void initData() {
        // Nothing is requested outside fixed-code mode, so fixCodeSetting stays null and the
        // checksum gate in submitOrder never opens.
        if (FixCodeScanUtil.INSTANCE.isFixCodeMode()) {
            if (FixCodeScanUtil.INSTANCE.isFixCodePayNow()) {
                //即时支付时获取支付方式、折扣服务费、优惠券及校验码配置
                api.getSystemSettings(restaurantId, "fixedCodePayMethodDisplayConfig," +
                        "DiscountAndServer,couponUsageControlForWeb,restaurantCheckCodeSwitch", true, "", this, 9);
            } else {
                //餐后支付时只获取校验码配置
                api.getSystemSettings(restaurantId, "restaurantCheckCodeSwitch", true, "", this, 9);
            }
        }
    }

    /**
     * 显示订单结果提示
     */
    public void showMessageOrder(String mString, boolean isClosePage, int code) {
        // isClosePage true swallows the back key and closes the page on OK; for -8 the back key
        // dismisses and finishes only when the cart is empty; any other case keeps the default
        // back behaviour.
        orderDialog = new CommonDialog(this, R.style.dialog_style, 1, 0, new OnClick(isClosePage, code));
        orderDialog.show();
        orderDialog.setContext(mString);
        orderDialog.setLeft(ArmsUtils.getString(this, R.string.sure));
        if (isClosePage) {
            orderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Consuming the back key's UP event keeps the dialog up, so only the OK button
                    // leaves it.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        } else if (code == -8) {
            orderDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        //dismiss订单提示的弹窗
                        if (orderDialog != null && orderDialog.isShowing()) {
                            orderDialog.dismiss();
                        }

                        // An emptied cart saves with result code 0, which saveSelecteFoods maps to
                        // 100, before finishing.
                        if (mList.size() == 0) {
                            saveSelecteFoods(0);
                            finish();
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

    }

    /**
     * Click handler for the result dialog; it keeps the close flag and server code given to
     * showMessageOrder.
     */
    public class OnClick implements View.OnClickListener {
        private boolean isClosePage;
        private int mCode;

        public OnClick(boolean isClosePage, int code) {
            this.isClosePage = isClosePage;
            this.mCode = code;
        }

        @Override
        public void onClick(View view) {
            orderDialog.dismiss();

            // After a -8 reply that removed every line, OK saves with code 0 and finishes, as the
            // back key does.
            if (mCode == -8 && mList.size() == 0) {
                saveSelecteFoods(0);
                finish();
            }

            if (isClosePage) {
                // Fixed-code closes through fixCodeSumbitAfterBackRestaurant(false), which records
                // limited counts, clears the cart and sets the result without the success toast.
                if (FixCodeScanUtil.INSTANCE.isFixCodeMode()) {
                    //清空缓存并返回餐牌页面
                    fixCodeSumbitAfterBackRestaurant(false);
                } else {
                    finish();
                }
            }
        }
    }

    //根据条件获取可使用的优惠券数量
    private void reqCouponNum() {
        // Asks only for fixed-code pay-now with a known restaurant; gCouponAmount is the base from
        // the last calUseCouponPrice run, and 0 if that step has not run yet.
        if (FixCodeScanUtil.INSTANCE.isFixCodeMode() && FixCodeScanUtil.INSTANCE.isFixCodePayNow() && null != restaurant) {
            LoganManager.w_code(TAG, "固定碼+即時支付->獲取滿足條件可使用的優惠券數量");
            api.getCouponNum(restaurant.getBrandId(), gCouponAmount, true, "", this, 10);
        }
    }

    /**
     * 跳转优惠券选择页
     */
    public void beUsableCoupon(Activity act) {
        // The result returns to onActivityResult under request 1005; the total sent is
        // gCouponAmount, the discount base, not the payable total.
        Intent intent = new Intent(act, BeUsableCouponActivity.class);
        Bundle bundle = new Bundle();
        int fromType = 2;
        intent.putExtra("fromType", fromType);
        bundle.putParcelableArrayList("coupons", null);
        bundle.putString("brandId", "" + restaurant.getBrandId());
        intent.putExtra("restaurantId", restaurant.getId());
        //总金额
        bundle.putDouble("total", gCouponAmount);
        intent.putExtras(bundle);
        act.startActivityForResult(intent, 1005);
    }

    /**
     * 计算使用优惠券后的金额
     */
    private void calUseCouponPrice() {
        // The discount is reset to 0 and worked out again only when a coupon is selected; without
        // one the coupon texts are hidden.
        gCouponAmount = FoodBeanUtil.INSTANCE.getDiscountMoney();
        mCouponAmount = 0d;
        if (mCouponInfo != null) {
            int couponType = mCouponInfo.getCouponType(); // 折扣类型
            double spend = mCouponInfo.getSpend(); // 满多少钱能使用
            double billMinAmount = mCouponInfo.getBillMinAmount(); //最高可优惠金额
            LoganManager.wMoney(TAG, "優惠券type:" + couponType + ",spend:" + spend + ",billMinAmount:" + billMinAmount);

            //优惠券免服务费
            if (mCouponInfo.isNoServiceCharge()) {
                LoganManager.w_code(TAG, "優惠券免服務費->這個單子免服務費->服務費設置成0");
                serviceChargePrice = 0;
            }

            // 折扣计算服务费时，计算的金额包含服务费
            if (fixCodeSetting != null && fixCodeSetting.isCalcDiscountFee()) {
                LoganManager.w_code(TAG, "折扣是否計算服務費, 是, 需要折扣的總額+服務費");
                gCouponAmount = MoneyUtils.sum(gCouponAmount, serviceChargePrice);
            }
            LoganManager.wMoney(TAG, "計算優惠券所需的金額gCouponAmount=" + gCouponAmount);

            // Type 1 is a percentage: a base of 80 with a discount of 10 gives 8, provided the
            // base is non-zero and at least spend.
            if (couponType == 1) { //折扣
                if (gCouponAmount != 0 && gCouponAmount >= spend) {
                    mCouponAmount = MoneyUtils.divide(MoneyUtils.multiply(gCouponAmount, mCouponInfo.getDiscount()), 100);
                }
            } else if (couponType == 2) { // 满减
                if (gCouponAmount != 0 && gCouponAmount >= spend) {

                    double amount = mCouponInfo.getAmount(); // 减少多少钱

                    // An accumulating coupon with a non-zero amount repeats once per full spend
                    // step; a spend of 0 gives just one amount.
                    if (mCouponInfo.getAccumulate() == 1 && amount != 0) { //叠加

                        if (0.0d == spend) { //消费金额为0，叠加的金额等于减少金额
                            mCouponAmount = amount;
                        } else {
                            //如：spend为5  amount为1  总消费为33 则 mCouponAmount 为 6
                            mCouponAmount = MoneyUtils.multiply(Math.floor(MoneyUtils.divide(gCouponAmount, spend)), amount);
                        }
                    } else if (gCouponAmount < amount) { // 菜品金额小于满减金额时，最大折扣只等于菜品金额
                        mCouponAmount = gCouponAmount;
                    } else {
                        mCouponAmount = amount;
                    }
                }
            }

            // A non-zero billMinAmount caps the discount: a computed 12 with a cap of 10 becomes
            // 10.
            if (billMinAmount != 0 && billMinAmount < mCouponAmount) {
                mCouponAmount = mCouponInfo.getBillMinAmount();
            }
            mCouponAmount = MoneyUtils.getScaleAmount(mCouponAmount);

            LoganManager.wMoney(TAG, "優惠券折扣金額mCouponAmount=" + mCouponAmount);
            // setOffer receives finalPriceSum minus the discount, clamped at 0; getBillAmount,
            // called next in calcAllPrice, then rebuilds finalPriceSum from the sums.
            double sum = Math.max(0, MoneyUtils.sub(finalPriceSum, mCouponAmount));
            mCouponInfo.setOffer(sum);

            finalPriceSum = sum;
            LoganManager.wMoney(TAG, "最終金額-折扣金額finalPriceSum=" + finalPriceSum);

            setSelectCoupon(mCouponInfo.getCouponTypeName(), mCouponAmount);

        } else {
            setSelectCoupon(null, 0);
        }
    }

    /**
     * 设置选择优惠券后的显示
     */
    public void setSelectCoupon(String s, double money) {
        // A null or empty name hides both coupon texts and leaves their old text; a name shows it
        // with "-$" and the amount.
        if (!TextUtils.isEmpty(s)) {
            tv_select_coupon_name.setText(s);
            tv_select_coupon_amount.setText("-$" + MoneyUtils.getPlainString(money));
        }
        int visible = TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE;
        tv_select_coupon_name.setVisibility(visible);
        tv_select_coupon_amount.setVisibility(visible);
    }

    /**
     * 已选商品列表适配器
     */
    public class FoodListAdapter extends BaseAdapter {

        /**
         * 条目类型
         */
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        /**
         * Two view types keep convertView recycling from handing a fee row's holder to a food row.
         */
        final int VIEW_TYPE = 2;
        /**
         * 加号图标背景
         */
        GradientDrawable themeBg;
        private LayoutInflater inflater;
        /**
         * 是否要显示背景
         */
        boolean isShowItemBg = true;

        /**
         * One oval drawable, filled with the theme colour, is shared by the plus icon of every
         * row.
         */
        public FoodListAdapter() {
            inflater = LayoutInflater.from(mContext);
            themeBg = new GradientDrawable();
            themeBg.setColor(getThemeColor());
            themeBg.setShape(GradientDrawable.OVAL);
        }

        @Override
        public int getCount() {
            // Row count is the cart size, 0 while mList is null.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE;
        }


        @Override
        public int getItemViewType(int position) {
            // Positions inside the cart map to TYPE_1; any position at or past mList.size() maps
            // to TYPE_2.
            if (position < mList.size()) {
                return TYPE_1;
            } else if (position > (mList.size() - 1)) {
                return TYPE_2;
            } else {
                return TYPE_1;
            }

        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public View getView(int position, View converView, ViewGroup parent) {
            // Holders are created only for a null convertView; recycled rows keep what the
            // previous row set unless reset here, which is why tc_content_layout is emptied before
            // rebuilding.
            int type = getItemViewType(position);
            Holder1 holder1 = null;
            ConfirmOrderForScanActivity.FoodListAdapter.Holder2 holder2 = null;
            View view = converView;
            if (view == null) {
                if (type == TYPE_1) {
                    holder1 = new Holder1();
                    view = inflater.inflate(R.layout.confirm_order_scan_food_list_item, parent, false);
                    holder1.food_name = view.findViewById(R.id.food_name);
                    holder1.fl_num = view.findViewById(R.id.fl_num);
                    holder1.food_number = view.findViewById(R.id.food_number);
                    holder1.food_Total = view.findViewById(R.id.food_Total);
                    holder1.addIcon = view.findViewById(R.id.tv_add);
                    holder1.addClick = view.findViewById(R.id.addClick);
                    holder1.reduceClick = view.findViewById(R.id.reduceClick);
                    holder1.tc_content_layout = view.findViewById(R.id.tc_content_layout);
                    holder1.ll_item = view.findViewById(R.id.ll_item);
                    holder1.tv_no_service_charge = view.findViewById(R.id.tv_no_service_charge);
                    holder1.iv_no_discount = view.findViewById(R.id.iv_no_discount);
                    view.setTag(holder1);
                } else if (type == TYPE_2){
                    holder2 = new ConfirmOrderForScanActivity.FoodListAdapter.Holder2();
                    view = inflater.inflate(R.layout.confirm_order_other_fees_list, parent, false);
                    holder2.fee_name = view.findViewById(R.id.fee_name);
                    holder2.fee = view.findViewById(R.id.fee);
                    holder2.describe = view.findViewById(R.id.describe);
                    view.setTag(holder2);
                }
            } else if (type == TYPE_1) {
                holder1 = (Holder1) view.getTag();
            } else if (type == TYPE_2) {
                holder2 = (ConfirmOrderForScanActivity.FoodListAdapter.Holder2) view.getTag();
            }

            if (type == TYPE_1) {
                // Quantity controls are hidden in fixed-code pay-now mode, so the cart cannot be
                // edited there.
                if (FixCodeScanUtil.INSTANCE.isFixCodeMode() && FixCodeScanUtil.INSTANCE.isFixCodePayNow()) {
                    holder1.fl_num.setVisibility(View.GONE);
                }
                if (isShowItemBg) {
                    holder1.ll_item.setBackgroundColor(ArmsUtils.getColor(ConfirmOrderForScanActivity.this, com.jaydenxiao.common.R.color.white));
                } else {
                    holder1.ll_item.setBackgroundColor(ArmsUtils.getColor(ConfirmOrderForScanActivity.this, com.jaydenxiao.common.R.color.transparent));
                }
                holder1.tc_content_layout.removeAllViews();

                RestaurantInfoAndFood.FoodBean.FoodsBean bean = mList.get(position);

                holder1.food_name.setText(bean.getFoodName() + "");
                holder1.food_number.setText(bean.getCount() + "");

                // The row subtotal is base price times count only; add-on prices appear on their
                // own lines below.
                double foodPrice = MoneyUtils.priceCalculation(bean.getPrice(), bean.getCount());

                //显示重复点餐提示
                ArrayList<String> foodDescStrs = bean.getFoodDescStrs();

                holder1.tv_no_service_charge.setVisibility(bean.getServiceCharge() == 0 ? View.VISIBLE : View.GONE);

                holder1.iv_no_discount.setVisibility(bean.getAblediscount() == 0 ? View.VISIBLE : View.GONE);

                holder1.iv_no_discount.setOnClickListener(v -> ToastUtils.showShort(R.string.the_food_no_discount));

                holder1.food_name.setOnClickListener(v -> {
                    if (bean.getAblediscount() == 0) {
                        ToastUtils.showShort(R.string.the_food_no_discount);
                    }
                });

                // Repeat-order notes from updateFoodData go into the content area first, then the
                // add-on tree.
                if (foodDescStrs != null) {
                    for (int i = 0; i < foodDescStrs.size(); i++) {
                        View descView = LayoutInflater.from(mContext).inflate(R.layout.layout_textview, parent, false);
                        TextView textView = descView.findViewById(R.id.tv_text);
                        textView.setText(foodDescStrs.get(i) + "");

                        holder1.tc_content_layout.addView(descView);
                    }
                }

                /*
                 * 判断是否有加料菜品
                 */
                if (bean.isTC() != 0) {
                    FoodFineItem.DataBean dataBean = bean.getFineItemBeans();
                    if (dataBean != null) {
                        List<FoodFineItem.DataBean.Top1Bean> top1List = dataBean.getTop1();

                        for (int i = 0; i < top1List.size(); i++) {

                            /*
                             * 装配二级加料
                             */
                            FoodFineItem.DataBean.Top1Bean top1Bean = top1List.get(i);
                            List<FoodFineItem.DataBean.Top1Bean.Top2Bean> top2List = top1Bean.getTop2();

                            for (int j = 0; j < top2List.size(); j++) {
                                FoodFineItem.DataBean.Top1Bean.Top2Bean top2Bean = top2List.get(j);
                                List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean> top3List = top2Bean.getTop3();

                                /*
                                 * 装配二级加料Layout
                                 */
                                View itemView2 = inflater.inflate(R.layout.confirm_order_scan_food_fine_item, parent, false);

                                TextView top2Name = (TextView) itemView2.findViewById(R.id.name);
                                TextView top2Sum = (TextView) itemView2.findViewById(R.id.sum);
                                TextView top2Price = (TextView) itemView2.findViewById(R.id.price);
                                LinearLayout ll = (LinearLayout) itemView2.findViewById(R.id.ll_child_fine_item);

                                top2Name.setText(top2Bean.getName());

                                int sum2 = top2Bean.getSum();
                                int foodCount = bean.getCount();
                                double p2 = top2Bean.getPrice();

                                // Add-on counts scale with the dish count: a sum of 2 on a dish
                                // ordered 3 times shows x6, and a zero price shows no price text.
                                sum2 *= foodCount;

                                double price2 = MoneyUtils.priceCalculation(p2, sum2);//计算二级加料价格

                                top2Sum.setText("x" + sum2);
                                if (price2 > 0) {
                                    top2Price.setText(getString(R.string.mone) + MoneyUtils.getPlainString(price2));

                                } else {
                                    top2Price.setText("");
                                }

                                for (int k = 0; k < top3List.size(); k++) {
                                    /**
                                     * 装配三级加料
                                     */
                                    List<FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean> top4List = top3List.get(k).getTop4();

                                    for (int l = 0; l < top4List.size(); l++) {
                                        FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean top4Bean = top4List.get(l);

                                        /**
                                         * 装配三级加料Layout
                                         */
                                        View itemView3 = inflater.inflate(R.layout.confirm_order_scan_food_fine_item_child, parent, false);

                                        TextView top3Name = (TextView) itemView3.findViewById(R.id.name);
                                        TextView top3Sum = (TextView) itemView3.findViewById(R.id.sum);
                                        TextView top3Price = (TextView) itemView3.findViewById(R.id.price);

                                        top3Name.setText(top4Bean.getName());
                                        int sum3 = top4Bean.getSum();
                                        double p3 = top4Bean.getPrice();
                                        // Third-level add-ons scale by the dish count in the same
                                        // way as second-level ones.
                                        sum3 *= foodCount;

                                        double price3 = MoneyUtils.priceCalculation(p3, sum3);//计算三级加料价格
                                        top3Sum.setText("x" + sum3);
                                        if (price3 > 0) {
                                            top3Price.setText(getString(R.string.mone) + MoneyUtils.getPlainString(price3));
                                        } else {
                                            top3Price.setText("");
                                        }
                                        ll.addView(itemView3);
                                    }
                                }
                                holder1.tc_content_layout.addView(itemView2);
                            }
                        }
                    }
                    // Add-on dishes get no long-press repeat; a single tap still goes through the
                    // click listeners below.
                    holder1.addClick.setLongClickRepeatListener(null);
                    holder1.reduceClick.setLongClickRepeatListener(null);
                } else {
                    holder1.addClick.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
                        @Override
                        public void repeatAction(View view) {
                            // Long-press repeats act on mPosition from the last ACTION_DOWN, not
                            // on the position captured when this row was bound.
                            if (mList.get(mPosition).isAddIconEditable() && !mList.get(mPosition).isShowReachedLimitIcon()) {
                                editFood(mPosition, 1);
                            } else {
                                showFoodLimitTipsDialog();
                            }
                        }
                    });
                    holder1.reduceClick.setLongClickRepeatListener(new LongClickButton.LongClickRepeatListener() {
                        @Override
                        public void repeatAction(View view) {
                            if (!deleteFoodFinish && mPosition != -1) {
                                editFood(mPosition, -1);
                            }
                        }
                    });
                }

                holder1.addIcon.setBackground(themeBg);
                // On press, an item without add-ons whose plus is not editable, or any item at its
                // limit, shows the limit dialog and consumes the touch so no click follows;
                // otherwise the row index is recorded for the click.
                holder1.addClick.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (bean.isTC() != 1 && !bean.isAddIconEditable() || bean.isShowReachedLimitIcon()) {
                            showFoodLimitTipsDialog();
                            return true;
                        }
                        mPosition = position;
                    }
                    return false;
                });

                holder1.reduceClick.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // Recording the row on press gives the click and long-press handlers
                            // the index they act on.
                            mPosition = position;
                        }

                        return false;
                    }
                });

                holder1.addClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click re-checks the flags of the recorded row and shows the limit
                        // dialog instead of adding when blocked.
                        if (mList.get(mPosition).isAddIconEditable() && !mList.get(mPosition).isShowReachedLimitIcon()) {
                            editFood(mPosition, 1);
                        } else {
                            showFoodLimitTipsDialog();
                        }
                    }
                });

                holder1.reduceClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored while an edit is running or after the row was removed and
                        // mPosition became -1.
                        if (!deleteFoodFinish && mPosition != -1) {
                            editFood(mPosition, -1);
                        }
                    }
                });


                holder1.food_Total.setText("$" + MoneyUtils.getPlainString(foodPrice));
            }
            return view;
        }

        /**
         * Adapter 中执行所有数字加减操作后,统一由此方法实行数据的更新,adapter的界面刷新
         */
        private void editFood(int mPostion, int count) {
            // Counts the cart, plus all scan-order foods when the restaurant limit type is 2, and
            // publishes that total to FoodLimitHelper; then it applies the +1 or -1, recalculates
            // and refreshes one row or the whole list.
            deleteFoodFinish = true;

            int totalFood = 0;

            for (RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean: mList) {
                totalFood += foodsBean.getCount();
            }
            if (FoodLimitHelper.getRestaurantData() != null && 2 == FoodLimitHelper.getRestaurantData().getRestaurantLimitType() && FoodLimitHelper.getScanOrderFoods() != null) {
                int allScanOrdersFood = 0;
                for (ScanOrder.FoodsBean scanOrder: FoodLimitHelper.getScanOrderFoods()) {
                    allScanOrdersFood += scanOrder.getNumber();
                }
                totalFood += allScanOrdersFood;
            }
            FoodLimitHelper.setShoppingCartFoodCount(totalFood);

            RestaurantInfoAndFood.FoodBean.FoodsBean cart = mList.get(mPostion);

            int parentId = 0;

            parentId = cart.getParentId();

            int foodId = cart.getId();
            int count2 = cart.getCount();

            // menuType 2 checks limits on increase and restores plus-button state on decrease;
            // other menu types just change the count.
            if (menuType == 2) {
                int limitType = cart.getLimitType();

                if (count == 1) {
                    count2+= 1;

                    // The limit check runs before the count changes; on a hit the dialog shows and
                    // the item stays as it was, so count 3 becomes 4 only when isFoodLimit returns
                    // false.
                    if (FoodLimitHelper.isFoodLimit(mList, cart)) {
                        if (!isFinishing()) {
                            showFoodLimitTipsDialog();
                        }
                        deleteFoodFinish = false;
                        return;
                    } else {
                        cart.setCount(count2);
                    }
                } else {
                    // Decreasing makes the plus button editable again; for limitType 2 the
                    // reached-limit icon is also cleared.
                    if (limitType == 1) {
                        cart.setAddIconEditable(true);
                    } else if (limitType == 2) {
                        HashMap<String, Integer> orderFoodNumberMap = SApplication.getInstance().getOrderFoodNumber();

                        if (orderFoodNumberMap.containsKey(foodId + "-" + parentId + "-" + limitType)) {
                            Integer integer = orderFoodNumberMap.get(foodId + "-" + parentId + "-" + limitType);

                            orderFoodNumberMap.put(foodId + "-" + parentId + "-" + limitType, integer);

                            SApplication.getInstance().setOrderFoodNumber(orderFoodNumberMap);
                        }
                        cart.setShowReachedLimitIcon(false);
                        cart.setAddIconEditable(true);
                    }
                    count2 -= 1;

                    synchronized (this) {
                        // A count that drops to 0 removes the line and shifts later rows up;
                        // setting mPosition to -1 stops further minus actions on the old index.
                        if (count2 <= 0) {
                            mList.remove(mPostion);
                            mPosition = -1;
                        } else {
                            cart.setCount(count2);
                        }
                    }
                }
            } else {
                if (count == 1) {
                    count2 += 1;
                    cart.setCount(count2);
                } else {
                    count2 -= 1;
                    if (count2 <= 0) {
                        synchronized (this) {
                            mList.remove(mPostion);
                        }
                        mPosition = -1;
                    } else {
                        cart.setCount(count2);
                    }
                }
            }

            //重新计算各类费用
            calcAllPrice();

            // An emptied cart disables submit with the grey background, as the -8 and countdown
            // paths do.
            if (mList.size() == 0) {
                btn_confirm_pay_order.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btnBackgroundColor));
                btn_confirm_pay_order.setEnabled(false);
            }

            // Only a line without add-ons that still exists is patched in place through
            // updateView; removals and add-on lines rebuild the list because the rows change.
            if (getItemViewType(mPostion) == TYPE_1) {
                if (cart.isTC() == 0 && count2 > 0) {
                    updateView(food_listView, mPostion, cart);
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.notifyDataSetChanged();
            }

            deleteFoodFinish = false;
        }

        /**
         * 更新商品显示内容
         *
         * @param listView
         * @param position
         * @param foodsBean
         */
        private void updateView(ListView listView, int position, RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean) {
            // Rows off screen are skipped here; they pick up the new count the next time getView
            // binds them.
            int visiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();
            //使用getChildAt,减去第一个可见的itemPosition
            if (position >= visiblePosition && position <= lastVisiblePosition) {
                // getChildAt counts visible children only, so the position is shifted by the first
                // visible one: list position 7 with first visible 5 is child 2.
                View view = listView.getChildAt(position - visiblePosition);
                if (view == null || view.getTag() == null)
                    return;
                Holder1 holder = (Holder1) view.getTag();
                //值修改
                int foodCount = foodsBean.getCount();
                double productTotal = MoneyUtils.priceCalculation(foodsBean.getPrice(), foodsBean.getCount());

                holder.food_number.setText("" + foodCount);
                holder.food_Total.setText("$" + MoneyUtils.getPlainString(productTotal));
                holder.addIcon.setBackground(themeBg);
            }
        }

        /**
         * Views of one food row, created once per inflated row and stored as its tag.
         */
        public class Holder1 {
            private TextView food_name;
            private FrameLayout fl_num;
            /**
             * 数字
             */
            private TextView food_number;
            /**
             * 小计
             */
            private TextView food_Total;
            private TextView addIcon;
            private LinearLayout tc_content_layout;
            private LongClickButton addClick;
            private LongClickButton reduceClick;
            private LinearLayout ll_item;
            private TextView tv_no_service_charge;
            private ImageView iv_no_discount;

        }

        /**
         * Views of a fee row, stored as the tag of views of type TYPE_2.
         */
        public class Holder2 {
            private TextView fee_name;
            private TextView fee;
            private TextView describe;
        }

    }


    /**
     * Each countdown tick carries a times extra; a missing or non-numeric value parses as 0 and
     * ends the countdown.
     */
    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && context != null) {
                try {
                    String action = intent.getAction();
                    if ("com.joe.ricepon.CLOSE_PAGE".equals(action)) {
                        finish();
                    } else if ("com.joe.ricepon.SWEEP_SINGLES_TIMING".equals(action)) {
                        String times = intent.getStringExtra("times");
                        int timesInt = 0;
                        try {
                            timesInt = Integer.parseInt(times);
                        } catch (Exception e) {
                        }
                        // At 0 or below, the timer row hides, submit is enabled only if the cart
                        // has items, ordering is marked available and the countdown service is
                        // stopped.
                        if (timesInt <= 0) {
                            LLTime.setVisibility(View.GONE);
                            if (mList != null && mList.size() > 0) {
                                btn_confirm_pay_order.setBackgroundColor(ContextCompat.getColor(mContext, R.color.confirm_order_bg_color));
                                btn_confirm_pay_order.setEnabled(true);
                            } else {
                                btn_confirm_pay_order.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btnBackgroundColor));
                                btn_confirm_pay_order.setEnabled(false);
                            }
                            SApplication.isAvailable = true;

                            if (mIntent != null) {
                                stopService(mIntent);
                            }
                        } else {
                            // While time remains, the timer row shows the raw extra and submit
                            // stays disabled.
                            LLTime.setVisibility(View.VISIBLE);
                            tvTime.setText("" + times);
                            btn_confirm_pay_order.setBackgroundColor(ContextCompat.getColor(mContext, R.color.btnBackgroundColor));
                            btn_confirm_pay_order.setEnabled(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 为与已下单商品重复的菜品生成重复点餐提示
     */
    private void updateFoodData() {
        //获取当前系统日期
        String toDay = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Order times are time-of-day strings, so today's date is put in front before turning them
        // into epoch seconds to compare with now.
        long currentTime = System.currentTimeMillis() / 1000;

        // Every cart line gets a fresh list of notes, one per earlier order line with the same
        // product id and status 0.
        for (int i = 0; i < mList.size(); i++) {
            RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean = mList.get(i);
            ArrayList<String> strings = new ArrayList<>(); //每份餐的描述信息
            for (int j = 0; orderFoods != null && j < orderFoods.size(); j++) {
                ScanOrder.FoodsBean scanOrderData = orderFoods.get(j);
                //商品id匹配 且 状态为0的菜品
                if (foodsBean.getId() == scanOrderData.getProductId() && scanOrderData.getStatus() == 0) {

                    String createTime = scanOrderData.getCreateTime();

                    // A foodInterval of 0 or less notes every matching line; otherwise only lines
                    // within foodInterval minutes, so an interval of 30 keeps a line placed 1200
                    // seconds ago against a limit of 1800.
                    if (SApplication.foodInterval <= 0) {
                        String des = String.format(ArmsUtils.getString(this, R.string.repeat_food_desc), "" + scanOrderData.getMemberName(), "" + createTime, "" + scanOrderData.getNumber());
                        strings.add(des);
                    } else {
                        //计算点餐时间距离现在的时间是否超过设置的间隔
                        String orderTime = toDay + " " + createTime;
                        long orderTime2 = TimeUtils.getSecondsFromDate(orderTime);
                        long margin = currentTime - orderTime2;

                        if (margin <= SApplication.foodInterval * 60) {
                            String des = String.format(ArmsUtils.getString(this, R.string.repeat_food_desc), "" + scanOrderData.getMemberName(), "" + createTime, "" + scanOrderData.getNumber());
                            strings.add(des);
                        }

                    }
                }
            }
            // Setting a list, even an empty one, replaces older notes; a non-empty list makes the
            // submit button ask for repeat confirmation.
            foodsBean.setFoodDescStrs(strings);
        }
    }

    /**
     * 接收选餐页面传入的购物车与已下单数据
     */
    @Subscriber(tag = "start_confirm_order_activity_carry_data_event")
    private void onStartConfirmOrderActivityCarryDataEvent(StartConfirmOrderActivityCarryDataEvent event) {
        // The sticky event is removed first so it is not delivered again to this or a later
        // instance.
        EventBus.getDefault().removeStickyEvent(event.getClass(), "start_confirm_order_activity_carry_data_event");
        if (event.getSelectAndScanOrderFoods() == null) {
            return;
        }
        // Rounding settings are copied into MoneyUtils' shared static fields, except in ordering
        // process 3001, which keeps the rounding already set.
        if (3001 != OrderingProcessManager.getInstance().getCurrentOrderingProcess(this)) {
            MoneyUtils.rounding = event.getRounding();
            MoneyUtils.roundingDecimal = event.getRoundingDecimal();
            LoganManager.w_code(TAG, "掃碼點餐小數位配置:rounding:" + MoneyUtils.rounding
                    + " , roundingDecimal:" + MoneyUtils.roundingDecimal);
        }
        restaurant = event.getRestaurant();
        // Element 0 is the cart; element 1, when present and menuType is not 7, is the list of
        // already-ordered foods used for repeat notes.
        if (event.getSelectAndScanOrderFoods().size() > 0) {
            mList = (ArrayList) event.getSelectAndScanOrderFoods().get(0);
            FoodBeanUtil.INSTANCE.initFoodBean(this, mList);
            if (menuType != 7 && event.getSelectAndScanOrderFoods().size() == 2) {
                orderFoods = (ArrayList) event.getSelectAndScanOrderFoods().get(1);
            }
            // Messages wait in the main looper's queue, so when this runs on the main thread,
            // updateFoodData below finishes on the new cart before message 2 rebuilds the adapter
            // and message 1 refreshes it.
            mhandler.sendEmptyMessage(2);
        }
        if (mList != null) {
            updateFoodData();
        }
        mhandler.sendEmptyMessage(1);
    }

    /**
     * 显示餐品数量限制的提醒弹框
     */
    public void showFoodLimitTipsDialog() {
        // A dialog that is already showing is reused; a new one is created only when none is
        // visible.
        if (!isFinishing()) {
            if (null == foodLimitTipsDialog || !foodLimitTipsDialog.isShowing())
                foodLimitTipsDialog = new FoodLimitTipsDialog(this, "");
            foodLimitTipsDialog.show();
        }
    }

    private void initIntent() {
        Intent intent = getIntent();
        // menuType is also handed to FoodLimitHelper so its limit checks use the same mode as this
        // page.
        restaurantId = intent.getStringExtra("restaurantId");
        inputPerson = intent.getIntExtra("inputPerson", 1);
        menuType = intent.getExtras().getInt("menuType", 2);
        FoodLimitHelper.setMenuType(menuType);

        // serviceCharge is read only for menuType 2, 5 and 7; other types keep 0 and so pay no
        // service fee.
        if (menuType == 2 || menuType == 5 || menuType == 7) {
            serviceCharge = intent.getDoubleExtra("serviceCharge", 0);
            if (menuType == 2) { //扫码点餐
                totalAmountOff = intent.getIntExtra("totalAmountOff", 0);
            }
        }
    }

    /**
     * Repeat-order dialog, kept in a field so its click handler can dismiss it.
     */
    private CommonDialog repeatFoodDialog;

    /**
     * 显示重复点餐弹框
     */
    public void showRepeatFood() {
        // Any button dismisses the dialog first; only the yes button submits, and only after the
        // fast-click check passes.
        repeatFoodDialog = new CommonDialog(this, R.style.dialog_style, 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repeatFoodDialog.dismiss();
                if (v.getId() == R.id.txt_yes && ViewUtils.isNotFastClick()) {
                    //直接结账
                    submitOrder();
                }
            }
        });
        repeatFoodDialog.show();
        StringBuffer sb = new StringBuffer();
        // The time-window sentence is added only when a repeat interval is set; the closing
        // sentence is always added.
        if (SApplication.foodInterval > 0) {
            String foodString = String.format(ArmsUtils.getString(this, R.string.repeat_food_prompt_start), "" + SApplication.foodInterval);
            sb.append(foodString);
        }

        sb.append(getString(R.string.repeat_food_prompt_end));
        repeatFoodDialog.setContext(sb.toString());
    }
}
