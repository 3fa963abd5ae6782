package com.joe.ricepon.entity;

/**
 * The restaurant settings that ordering by a fixed table code reads: whether coupons can be used,
 * whether a discount is computed on the service fee too, which payment methods are offered
 * (0 none, 1 online, 2 pay on delivery, 3 both) and whether a check code must be entered.
 * A setting the restaurant does not send keeps its default.
 */
public class FixCodeSetting {
    private int couponUsageControlForWeb = 1;
    private int discountAndServer = 0;
    private int fixedCodePayMethodDisplayConfig = 3;
    private int restaurantCheckCodeSwitch = 0;

    public int getCouponUsageControlForWeb() {
        return couponUsageControlForWeb;
    }

    public void setCouponUsageControlForWeb(int couponUsageControlForWeb) {
        this.couponUsageControlForWeb = couponUsageControlForWeb;
    }

    public int getDiscountAndServer() {
        return discountAndServer;
    }

    public void setDiscountAndServer(int discountAndServer) {
        this.discountAndServer = discountAndServer;
    }

    public int getFixedCodePayMethodDisplayConfig() {
        return fixedCodePayMethodDisplayConfig;
    }

    public void setFixedCodePayMethodDisplayConfig(int fixedCodePayMethodDisplayConfig) {
        this.fixedCodePayMethodDisplayConfig = fixedCodePayMethodDisplayConfig;
    }

    public int getRestaurantCheckCodeSwitch() {
        return restaurantCheckCodeSwitch;
    }

    public void setRestaurantCheckCodeSwitch(int restaurantCheckCodeSwitch) {
        this.restaurantCheckCodeSwitch = restaurantCheckCodeSwitch;
    }

    /** Coupons can be used when ordering by the fixed code. */
    public boolean isShowCoupon() {
        return couponUsageControlForWeb == 1;
    }

    /** The discount is computed on the amount with the service fee. */
    public boolean isCalcDiscountFee() {
        return discountAndServer == 1;
    }

    /** The restaurant asks for its check code before an order is sent. */
    public boolean isShowChecksum() {
        return restaurantCheckCodeSwitch == 1;
    }
}
