/*
 * Holds takeaway order choices (distribution type, delivery type and delivery cost) in memory on
 * one shared instance. The receipt address is stored separately, as JSON in SPUtils under
 * "address_info". The in-memory fields last only as long as the process, while the stored address
 * survives restarts. setAddressInfo writes the address, and getAddressInfo and getAddressId parse
 * it again on each call.
 */
package com.mitador.ricepon.app.manage;

import android.text.TextUtils;

import com.mitador.ricepon.app.utils.JsonUtils;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.entity.ReceiptAddressInfo;

/**
 * 我的订单,用于临时存储数据的管理类
 */

public class MyOrderManager {

    /**
     * Created lazily by getInstance on first use.
     */
    private static MyOrderManager myOrderManager;

    /**
     * An empty string means no distribution type has been chosen yet.
     */
    private String distributionType = "";
    private int deliveryType;
    private double deliveryCost;


    public static MyOrderManager getInstance() {
        if (myOrderManager == null) {
            myOrderManager = new MyOrderManager();
        }
        return myOrderManager;
    }

    /**
     * 重置收货方式和外卖的信息成初始值
     */
    public void clearTakeawayData() {
        // deliveryType is left unchanged by this reset.
        distributionType = "";
        deliveryCost = 0;
    }

    public String getAddressId() {
        String addressInfo = (String) SPUtils.get(SApplication.getAppContext(), "address_info", "");
        // Returns "" in three cases: nothing is stored, JSON parsing gives null, or parsing
        // throws.
        if (TextUtils.isEmpty(addressInfo)) {
            return "";
        } else {
            try {
                ReceiptAddressInfo info = JsonUtils.parseObject(addressInfo, ReceiptAddressInfo.class);
                if (info != null) {
                    return info.getId();
                } else {
                    return "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }
    }

    /**
     * Each call parses a fresh object, so changes to it are not stored unless it is passed back to
     * setAddressInfo.
     */
    public ReceiptAddressInfo getAddressInfo() {
        String addressInfo = (String) SPUtils.get(SApplication.getAppContext(), "address_info", "");
        if (TextUtils.isEmpty(addressInfo)) {
            return null;
        } else {
            try {
                return JsonUtils.parseObject(addressInfo, ReceiptAddressInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * The field is a primitive double that gets boxed, so callers get a Double that is never null.
     */
    public Double getDeliveryCost() {
        return deliveryCost;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    /**
     * @return 返回维护的收货方式
     */
    public String getDistributionType() {
        return distributionType;
    }

    /**
     * 保存本地的地址信息
     * @param info 需要保存的地址信息
     */
    public void setAddressInfo(ReceiptAddressInfo info) {
        // Passing null removes the stored address, after which getAddressInfo returns null and
        // getAddressId returns "".
        if (info == null) {
            LoganManager.w_code(this.getClass().getSimpleName(), "地址刪除完了,清空本地地址信息");
            SPUtils.remove(SApplication.getAppContext(), "address_info");
            return;
        }
        String res = JsonUtils.toJson(info);
        SPUtils.put(SApplication.getAppContext(), "address_info", res);
    }

    public void setDeliveryCost(double deliveryCost) {
        this.deliveryCost = deliveryCost;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public void setDistributionType(String distributionType) {
        this.distributionType = distributionType;
    }
}
