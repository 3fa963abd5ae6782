/*
 * Stores the result of a QR scan in SharedPreferences through SPUtils and sets
 * SApplication.personNumber, so later screens can read restaurant, order, owner and share details
 * from there. isFirst and isOwner decide which first-time flags are written or removed, and
 * registerShare decides whether the QR code button flag exists. The remaining values are written
 * on every call, overwriting those of any earlier scan.
 */
package com.mitador.ricepon.app.utils;

import android.content.Context;

import com.mitador.ricepon.mvp.base.model.bean.ScanQRInfo;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;

/**
 * Description :扫二维码保存数据到SP
 */

public class ScanDataUtil {

    public static void saveScanData(Context mContext, ScanQRInfo body) {
        //分享数据
        int restaurantId = body.getRestaurantId();
        int orderId = body.getOrderId();
        int userId = body.getMemberId();
        body.getStatus();
        int isFirst = body.getIsFirst();
        int isOwner = body.getIsOwner();
        body.getIsTimeOut();
        int summaryId = body.getSummaryId();
        String shareUrl = body.getShareUrl();
        String shareContext = body.getShareContext();
        String qrCodeContent = body.getShareCodeContent();
        body.getSharecode();
        SApplication.personNumber = body.getPerson();
        if (isFirst > 0) {//如果是第一次注册的用户
            if (isOwner == 1) {
                SPUtils.put(mContext, "isFirstBound", true);//点单时是否第一次
                SPUtils.put(mContext, "isFirstScanCodeOrderToMenu", true);//点单时是否第一次进入menu也是用于如果刚刚绑定的也需要取消掉
            } else {
                SPUtils.remove(mContext, "isFirstBound");
            }
            SPUtils.put(mContext, "isFirstScanCodeOrder", true);//扫码的时候是否是第一次扫码
            // The key is the numeric sum turned into text, not the two ids joined: restaurantId 12
            // and summaryId 3 give "15".
            SApplication.getInstance().removeTempFoodList("" + (restaurantId + summaryId));//先清理掉上次的临时点单数据

        } else {//如果不是第一次注册的用户
            // Returning users lose all three first-time flags, so none can carry over from an
            // earlier scan.
            SPUtils.remove(mContext, "isFirstBound");
            SPUtils.remove(mContext, "isFirstScanCodeOrderToMenu");
            SPUtils.remove(mContext, "isFirstScanCodeOrder");
        }
        if (body.getRegisterShare() == 1) {
            SPUtils.put(mContext, "isShowQRCode_btn", true);
        } else {
            SPUtils.remove(mContext, "isShowQRCode_btn");
        }
        SPUtils.put(mContext, "restaurantId", TextUtil.isEmptyReturnInt(restaurantId));//餐厅id
        SPUtils.put(mContext, "orderId", TextUtil.isEmptyReturnInt(orderId));//订单id
        SPUtils.put(mContext, "qrBoundUserId", TextUtil.isEmptyReturnInt(userId));//绑定的人员id
        SPUtils.put(mContext, "primary_user", TextUtil.isEmptyReturnInt(isOwner));//点单时是否是主人
        SPUtils.put(mContext, "qrImageUrl", TextUtil.isEmptyReturnString(shareUrl));//二维码地址
        SPUtils.put(mContext, "shareCode", TextUtil.isEmptyReturnString(qrCodeContent));//分享码
        SPUtils.put(mContext, "qrImageDesc", TextUtil.isEmptyReturnString(shareContext));//二维码描述标题
        // summaryId is stored as is, without the TextUtil wrapper used for the other values.
        SPUtils.put(mContext, "scanQRMenuType", summaryId);
    }
}
