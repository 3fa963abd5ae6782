/*
 * Saves a successful scan-to-order result into SharedPreferences and SApplication.personNumber,
 * much like the QR scan saver but from a ScanOrderResult.DataBean. isFirst and isOwner choose
 * which first-time flags are set or removed, registerShare decides the QR button flag, and the
 * other fields are written on every call. The caller decides through isSaveTimeOut whether the
 * time-out state is also kept.
 */
package com.mitador.ricepon.app.utils;

import android.content.Context;

import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;

/**
 * Description :扫码点单解析数据保存
 */

public class ScanOrderCommonUtil {
    /**
     * 扫码成功后数据解析保存
     *
     * @param mContext
     * @param body
     * @param isSaveTimeOut
     */
    public static void scanSuccessResult(Context mContext, ScanOrderResult.DataBean body, boolean isSaveTimeOut) {
        // A null body fails with a RuntimeException before any preference is touched, so no
        // partial state is written.
        if (body == null) {
            throw new RuntimeException("ScanOrderResult.DataBean is null");
        }
        //分享数据
        int restaurantId = body.getRestaurantId();
        int orderId = body.getOrderId();
        int isFirst = body.getIsFirst();
        int isOwner = body.getIsOwner();
        int isTimeOut = body.getIsTimeOut();
        int summaryId = body.getSummaryId();
        String shareUrl = body.getShareUrl();
        String shareContext = body.getShareContext();
        String qrCodeContent = body.getQrCodeContent();
        String shareCode = body.getShareCodeContent();
        SApplication.personNumber = body.getPerson();
        if (isFirst > 0) {//如果是第一次注册的用户
            if (isOwner == 1) {
                SPUtils.put(mContext, "isFirstBound", true);//Bindtable时是否第一次
                SPUtils.put(mContext, "isFirstScanCodeOrderToMenu", true);//点单时是否第一次进入menu也是用于如果刚刚绑定的也需要取消掉
            } else {
                SPUtils.remove(mContext, "isFirstBound");
            }
            SPUtils.put(mContext, "isFirstScanCodeOrder", true);//扫码的时候是否是第一次扫码
            // Here the temporary order list is cleared under the restaurant id alone, for example
            // "12", not under a sum with summaryId.
            SApplication.getInstance().removeTempFoodList("" + restaurantId);//先清理掉上次的临时点单数据
        } else {//如果不是第一次注册的用户
            SPUtils.remove(mContext, "isFirstBound");
            SPUtils.remove(mContext, "isFirstScanCodeOrderToMenu");
            SPUtils.remove(mContext, "isFirstScanCodeOrder");
        }
        if (body.getRegisterShare() == 1) {
            SPUtils.put(mContext, "isShowQRCode_btn", true);
        } else {
            SPUtils.remove(mContext, "isShowQRCode_btn");
        }
        // Values are stored raw. Unlike the QR scan saver, no bound user id is written, and the QR
        // content goes under orderQR while shareCode holds the share code content.
        SPUtils.put(mContext, "restaurantId", restaurantId);//餐厅id
        SPUtils.put(mContext, "orderId", orderId);//订单id
        SPUtils.put(mContext, "primary_user", isOwner);//点单时是否是主人
        SPUtils.put(mContext, "qrImageUrl", shareUrl);//二维码地址
        SPUtils.put(mContext, "shareCode", shareCode);//分享码
        SPUtils.put(mContext, "qrImageDesc", shareContext);//二维码描述标题
        SPUtils.put(mContext, "orderQR", qrCodeContent);//二维码内容
        SPUtils.put(mContext, "scanQRMenuType", summaryId);
        // When false, any isTimeOut already stored is left untouched, so callers that skip it keep
        // the previous value.
        if (isSaveTimeOut) {//是否保存超时的状态
            SPUtils.put(mContext, "isTimeOut", isTimeOut);//超时的状态
        }
    }
}
