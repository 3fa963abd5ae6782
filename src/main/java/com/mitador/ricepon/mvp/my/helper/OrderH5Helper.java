/*
 * Turns a map of string values into one app action: opening a screen, or posting an EventBus event
 * that other components subscribe to by tag. dealAction first parses every shared field inside one
 * try block. Any parse failure logs an error, shows a toast and stops, so no partial action runs.
 * It then switches on the numeric "type" against the Action constants. getIntValue and
 * getStringValue give missing keys neutral defaults, 0 and "", so absent fields do not by
 * themselves abort the action.
 */
package com.mitador.ricepon.mvp.my.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.ui.activity.EvaluateActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity;
import com.mitador.ricepon.mvp.takefood.ui.activity.TakeFoodInfoActivity;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.personal.VoteActivity;
import com.joe.ricepon.function.personal.VoteResultActivity;

import java.util.HashMap;

import org.simple.eventbus.EventBus;

public class OrderH5Helper {

    /**
     * context must be an Activity for the ACTION_VOTE path that does not go through the order
     * list, because that path casts it to start for a result.
     */
    public static void dealAction(Context context, HashMap<String, Object> maps) {

        // A null or empty map means there is nothing to act on, so the method returns quietly with
        // no toast.
        if (maps == null || maps.size() < 1) return;

        int type;
        int orderId;
        int orderType;
        String orderNo;
        String shpoUrl;
        String restaurantName;
        double totalAmount;
        // If a value is not a String, the cast fails; if it is not numeric, parsing fails. Both
        // land in the catch below, so a bad "orderId" blocks even actions that never use it.
        try {
            type = getIntValue(maps, "type");
            orderId = getIntValue(maps, "orderId");
            orderType = getIntValue(maps, "orderType");
            orderNo = getStringValue(maps, "orderNo");
            shpoUrl = getStringValue(maps, "url");
            restaurantName = getStringValue(maps, "restaurantName");
            String amount = getStringValue(maps, "totalAmount");
            // A missing or empty amount becomes "0", giving 0.0; "12.50" gives 12.5.
            totalAmount = Double.parseDouble(TextUtils.isEmpty(amount) ? "0" : amount);
        } catch (Exception e) {
            LogUtil.e("ricepon", "OrderH5Helper parse maps error");
            ToastUtils.showShort(ArmsUtils.getString(context, R.string.response_error_data_parsing_error));
            return;
        }

        // A type of 0, from a missing key, or any value not in Action reaches default and does
        // nothing.
        switch (type) {
            case Action.ACTION_TO_RESTAURANT://去餐厅
                String restaurantId = getStringValue(maps, "restaurantId");
                // An absent restaurantId becomes "0". An absent "allowreply" is defaulted to "0"
                // the same way. A non-numeric value of either is caught below and aborts with the
                // parse-error toast.
                restaurantId = TextUtils.isEmpty(restaurantId) ? "0" : restaurantId;
                int mRestaurantId;
                int allowReply;
                try {
                    mRestaurantId = Integer.parseInt(restaurantId);
                    String allowreply = getStringValue(maps,"allowreply");
                    allowreply = TextUtils.isEmpty(allowreply) ?  "0" : allowreply;
                    allowReply = Integer.parseInt(allowreply);
                } catch (NumberFormatException e) {
                    LogUtil.e("ricepon", "OrderH5Helper parse maps error");
                    ToastUtils.showShort(ArmsUtils.getString(context, R.string.response_error_data_parsing_error));
                    return;
                }
                //清除相关的点餐缓存信息
                MyOrderManager.getInstance().clearTakeawayData();
                SPUtils.put(context, "restaurantId", mRestaurantId);
                // An orderType of 7 opens the restaurant in mode 3; every other orderType uses
                // mode 1. The id is passed as the original string, not the parsed int.
                RestaurantActivity.startRestaurantActivityFromOther(context, 7==orderType?3:1, restaurantId,restaurantName, allowReply, false);
                break;
            case Action.ACTION_TO_PAY: //支付
                Intent payIntent = new Intent(context, OnlinePaymentActivity.class);
                payIntent.putExtra("orderId", orderId);
                payIntent.putExtra("orderNo", orderNo);
                payIntent.putExtra("resName", restaurantName);
                payIntent.putExtra("total", totalAmount);
                // fromType is 1 when the url contains "shop/appOrderList", otherwise 2. A missing
                // url is "", so it gives 2.
                payIntent.putExtra("fromType", shpoUrl.contains("shop/appOrderList") ? 1 : 2);
                payIntent.putExtra("updatePage", 2);
                // orderType 9 maps to menu_type 5 and orderType 5 maps to 7. Any other order type
                // sends no menu_type extra.
                if (orderType == 9) {
                    payIntent.putExtra("menu_type", 5);
                } else if (orderType == 5) {
                    payIntent.putExtra("menu_type", 7);
                }
                ArmsUtils.startActivity(payIntent);
                break;
            case Action.ACTION_ORDER_CODE://领取码
                // The order id is posted as a String. Subscribers must use exactly this tag to
                // receive it.
                EventBus.getDefault().post(String.valueOf(orderId), "action_ready_order_code_dialog_event");
                break;
            // Cancellation and refund share one event. Listeners cannot tell which of the two
            // triggered it from the payload alone.
            case Action.ACTION_CANCEL_ORDER://取消订单
            case Action.ACTION_APPLY_FOR_REFUND://申请退款
                EventBus.getDefault().post(String.valueOf(orderId), "action_cancel_order_event");
                break;
            case Action.ACTION_VOTE:
                // Order-list urls start VoteActivity normally with updatePage 1. Every other url
                // starts it for a result with request code 2, so the calling Activity's
                // onActivityResult must handle code 2.
                if(shpoUrl.contains("shop/appOrderList")) {
                    //跳转到投票页面
                    Intent voteIntent = new Intent(context, VoteActivity.class);
                    voteIntent.putExtra("orderId", orderId);
                    // Inside this branch the url check is already true, so fromType is always 1
                    // here.
                    voteIntent.putExtra("fromType", shpoUrl.contains("shop/appOrderList") ? 1 : 0);
                    voteIntent.putExtra("updatePage", 1);
                    ArmsUtils.startActivity(voteIntent);
                }else{
                    //跳转到投票页面
                    Intent voteIntent = new Intent(context, VoteActivity.class);
                    voteIntent.putExtra("orderId", orderId);
                    voteIntent.putExtra("fromType", 0);
                    ((Activity)context).startActivityForResult(voteIntent, 2);
                }
                break;
            case Action.ACTION_VOTE_RESULT:
                //跳转到投票结果页面
                Intent voteResultIntent = new Intent(context, VoteResultActivity.class);
                voteResultIntent.putExtra("orderId", orderId);
                ArmsUtils.startActivity(voteResultIntent);
                break;
            case Action.ACTION_EVALUATE:
                //去评价
                Intent evaluateIntent = new Intent(context, EvaluateActivity.class);
                // fromType is 1 for order-list urls and 0 otherwise. This differs from the payment
                // case, which uses 2 for non-list urls.
                evaluateIntent.putExtra("fromType", shpoUrl.contains("shop/appOrderList") ? 1 : 0);
                evaluateIntent.putExtra("orderId", orderId);
                evaluateIntent.putExtra("updatePage", 1);
                ArmsUtils.startActivity(evaluateIntent);
                break;
            case Action.ACTION_TAKE_FOOD_INFO:
                //点餐详情
                Intent takeFoodInfoIntent = new Intent(context, TakeFoodInfoActivity.class);
                takeFoodInfoIntent.putExtra("fromType", 2);
                takeFoodInfoIntent.putExtra("orderId", orderId);
                ArmsUtils.startActivity(takeFoodInfoIntent);
                break;
            case Action.ACTION_ORDER_DETAIL:
                //订单详情
                OrderDetailWebActivity.enterActivity(context, String.valueOf(orderId));
                break;
            default:
                break;
        }

    }

    /**
     * Returns 0 when the map is null, the key is absent, or TextUtil.isEmptyOrNullOrUndefined
     * accepts the value. Otherwise it parses the value as a String, so "15" gives 15, while "abc"
     * throws NumberFormatException to the caller.
     */
    private static int getIntValue(HashMap<String, Object> maps, String key) {
        if (maps != null && maps.containsKey(key) && !TextUtil.isEmptyOrNullOrUndefined((String) maps.get(key))) {
            return Integer.parseInt((String) maps.get(key));
        }
        return 0;
    }

    /**
     * Returns "" only when the key is absent. A key present with a null value returns null, and a
     * non-String value throws ClassCastException.
     */
    private static String getStringValue(HashMap<String, Object> maps, String key) {
        if (maps != null && maps.containsKey(key)) {
            return (String) maps.get(key);
        }
        return "";
    }

    /**
     * Values of the "type" field that dealAction switches on. Cancel (5) and refund (8) lead to
     * the same event.
     */
    public interface Action {

        /**
         * 去支付
         */
        int ACTION_TO_PAY = 1;
        /**
         * 领取码
         */
        int ACTION_ORDER_CODE = 2;
        /**
         * 去投票
         */
        int ACTION_VOTE = 3;
        /**
         * 查看投票结果
         */
        int ACTION_VOTE_RESULT = 4;
        /**
         * 订单取消
         */
        int ACTION_CANCEL_ORDER = 5;
        /**
         * 去评价
         */
        int ACTION_EVALUATE = 6;
        /**
         * 点餐详情
         */
        int ACTION_TAKE_FOOD_INFO = 7;
        /**
         * 退款申请
         */
        int ACTION_APPLY_FOR_REFUND = 8;
        /**
         * 订单详情
         */
        int ACTION_ORDER_DETAIL = 9;
        /**
         * 去餐厅
         */
        int ACTION_TO_RESTAURANT = 10;
    }
}
