// Stand-in for the Alipay SDK payment (not served): it takes the order string and answers unpaid.
package com.joe.ricepon.thirdParty.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts an Alipay payment for an order string signed by the server, and reports the result on
 * the main thread. No Alipay app or SDK is on hand, so every payment comes back not paid: status
 * "4000" (failed) for an empty order string, "6001" (cancelled) otherwise.
 */
public class AliPay {

    public interface AliPayResultCallBack {
        void onSuccess(PayResult payResult);

        void onError(PayResult payResult);
    }

    public static void doAliPay(Activity activity, String orderInfo, AliPayResultCallBack callBack) {
        if (activity == null || callBack == null) {
            return;
        }
        new Thread(() -> {
            Map<String, String> raw = new HashMap<>();
            if (TextUtils.isEmpty(orderInfo)) {
                raw.put("resultStatus", "4000");
                raw.put("memo", "Order string is empty");
            } else {
                raw.put("resultStatus", "6001");
                raw.put("memo", "Payment was not completed");
            }
            raw.put("result", "");
            PayResult payResult = new PayResult(raw);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (activity.isFinishing()) {
                    return;
                }
                if (payResult.isPaid()) {
                    callBack.onSuccess(payResult);
                } else {
                    callBack.onError(payResult);
                }
            });
        }).start();
    }
}
