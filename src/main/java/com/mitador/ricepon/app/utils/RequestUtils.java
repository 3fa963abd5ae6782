/*
 * Builds the values that identify and sign network requests: a device token and an MD5 request
 * signature. getSign first passes the parameters to interceptParams, which only reports suspicious
 * memberId or brandId values on the RxBus and does not change the map. It then joins the
 * parameters in key order with the login token and timestamp and hashes the result. Both public
 * methods read state held by SApplication, so its instance must already be set up.
 */
package com.mitador.ricepon.app.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jaydenxiao.common.commonutils.RxBus;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.util.MD5;
import com.joe.ricepon.util.TimeUtils;
import com.qmuiteam.qmui.util.QMUIDeviceHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Description :  接口签名工具类
 */

public class RequestUtils {

    public static String getMobileToken(Context context) {
        //创建token
        if (QMUIDeviceHelper.isTablet(context)) {
            // A stored flatbed_login_status other than the -1 default marks a logged-in tablet.
            // Only then does the token carry the user id and device model ahead of the uUid, as in
            // pad_42_<model>_<uUid>.
            int flatbed_login_status = (int) SPUtils.get(context, "flatbed_login_status", -1);
            if (flatbed_login_status != -1) {
                int userId = (int) SPUtils.get(context, "user_id", 0);
                return "pad_" + userId + "_" + Build.MODEL + "_" + SApplication.getInstance().uUid;
            } else {
                return SApplication.getInstance().uUid;
            }
        } else {
            return SApplication.getInstance().uUid;
        }
    }

    /**
     * 计算sign
     *
     * @param p
     * @return
     */
    public static String getSign(Map<String, Object> p, long timeMillis) {
        interceptParams(p, timeMillis);
        String token = SApplication.getInstance().getLoginToken();
        // TreeSet yields the keys in natural String order, so the signature does not depend on the
        // map's iteration order. p must be non-null here because keySet is read directly, even
        // though interceptParams accepts null.
        Set<String> sortedKeys = new TreeSet<>();
        sortedKeys.addAll(p.keySet());

        StringBuffer bufferParams = new StringBuffer();
        String sign = "";
        // Pairs are joined without separators, so for {b=2, a=1}, token t and times 5 the hashed
        // text is a=1b=2token=ttimes=5.
        for (String key : sortedKeys) {
            bufferParams.append(key);
            bufferParams.append("=");
            bufferParams.append(p.get(key) + "");
        }

        // Logged without the login token
        String loggedParams = bufferParams.toString();
        // Without a login token no hash is made and the empty sign is returned.
        if (!TextUtils.isEmpty(token)) {
            bufferParams.append("token=" + token);
            bufferParams.append("times=" + timeMillis);
            sign = MD5.GetMD5Code(bufferParams.toString());
        }
        LoganManager.w_network(String.format("bufferParams==> %s", loggedParams));
        return sign;
    }


    /**
     * 拦截不会引发崩溃的异常参数
     *
     * @param p
     */
    private static void interceptParams(Map<String, Object> p, long timeMillis) {
        if (p == null || p.isEmpty()) {
            return;
        }
        // Each suspicious value appends its own note, so a request with both a bad memberId and a
        // bad brandId produces one combined message.
        String errorType = "";
        try {
            if (p.containsKey("memberId")) {
                // Formatting with %s turns a null value into the text null, which the check below
                // catches.
                String memberId = String.format("%s", p.get("memberId"));
                if (TextUtils.isEmpty(memberId) || "0".equals(memberId) || "null".equals(memberId)) {
                    errorType += String.format(" req memberId is %1$s,time:%2$s", memberId, TimeUtils.getCurrentTime(timeMillis));
                }
            }
            if (p.containsKey("brandId")) {
                String brandId = String.format("%s", p.get("brandId"));
                if (TextUtils.isEmpty(brandId) || "0".equals(brandId) || "-1".equals(brandId) || "null".equals(brandId)) {
                    errorType += String.format(" req brandId is %1$s,time:%2$s", brandId, TimeUtils.getCurrentTime(timeMillis));
                }
            }
        } catch (Exception e) {
            // A failure while checking is only printed, and whatever message was built before it
            // is still posted below.
            e.printStackTrace();
        }

        // Only a non-empty message is posted to RxBus subscribers, as a one-entry map under
        // upload_error_log.
        if (!TextUtils.isEmpty(errorType)) {
            Map<String, Object> hashMap = new HashMap<>(1);
            hashMap.put("upload_error_log", errorType);
            RxBus.getDefault().post(hashMap);
        }

    }
}
