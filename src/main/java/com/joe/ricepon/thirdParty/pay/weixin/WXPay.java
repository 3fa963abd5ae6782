package com.joe.ricepon.thirdParty.pay.weixin;

import android.app.Activity;

import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.my.contract.OnlinePaymentContract;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * Hands a WeChat Pay request to the WeChat app. payInfo is the server's JSON: appid, partnerid,
 * prepayid, package, noncestr, timestamp and sign. Once WeChat has the request, the payment
 * screen is told (doWXPaySuccess) and asks the server for the order's status when it comes back.
 */
public class WXPay {

    public static void doWXPay(Activity activity, String payInfo) {
        try {
            JSONObject json = new JSONObject(payInfo);
            String appId = json.optString("appid");
            IWXAPI api = WXAPIFactory.createWXAPI(activity, appId, false);
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort(ArmsUtils.getString(activity, R.string.ssdk_wechat_client_inavailable));
                return;
            }
            api.registerApp(appId);
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = json.optString("partnerid");
            req.prepayId = json.optString("prepayid");
            req.packageValue = json.optString("package");
            req.nonceStr = json.optString("noncestr");
            req.timeStamp = json.optString("timestamp");
            req.sign = json.optString("sign");
            if (api.sendReq(req) && activity instanceof OnlinePaymentContract.View) {
                ((OnlinePaymentContract.View) activity).doWXPaySuccess();
            } else {
                ToastUtils.showShort(ArmsUtils.getString(activity, R.string.pay_failed));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(ArmsUtils.getString(activity, R.string.pay_failed));
        }
    }
}
