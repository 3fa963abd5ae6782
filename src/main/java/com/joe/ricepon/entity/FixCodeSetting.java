package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 固定码点餐的餐厅设置, from the restaurant's configure items. A setting the server leaves out
 * keeps its default: coupons shown, discount without the service fee, both payment ways, no
 * check code.
 */
public class FixCodeSetting implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 1 可用优惠券
     */
    private int couponUsageControlForWeb = 1;
    /**
     * 1 折扣计算服务费
     */
    private int discountAndServer = 0;
    /**
     * 0 不显示支付方式, 1 只可在线支付, 2 只可货到付款, 3 两者皆可
     */
    private int fixedCodePayMethodDisplayConfig = 3;
    /**
     * 1 开启校验码
     */
    private int restaurantCheckCodeSwitch = 0;

    public boolean isShowCoupon() {
        return couponUsageControlForWeb == 1;
    }

    public boolean isCalcDiscountFee() {
        return discountAndServer == 1;
    }

    public boolean isShowChecksum() {
        return restaurantCheckCodeSwitch == 1;
    }

    public int getFixedCodePayMethodDisplayConfig() {
        return fixedCodePayMethodDisplayConfig;
    }

    public void setCouponUsageControlForWeb(int couponUsageControlForWeb) {
        this.couponUsageControlForWeb = couponUsageControlForWeb;
    }

    public void setDiscountAndServer(int discountAndServer) {
        this.discountAndServer = discountAndServer;
    }

    public void setFixedCodePayMethodDisplayConfig(int fixedCodePayMethodDisplayConfig) {
        this.fixedCodePayMethodDisplayConfig = fixedCodePayMethodDisplayConfig;
    }

    public void setRestaurantCheckCodeSwitch(int restaurantCheckCodeSwitch) {
        this.restaurantCheckCodeSwitch = restaurantCheckCodeSwitch;
    }
}
