/*
 * Holds a reply giving a member's point balance and coupon count, with a String code and errorMsg.
 * points is a double, so fractional balances are kept. Both numbers stay 0 when never set, which
 * looks the same as a real zero.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

public class FindPointAndCoupon {

    private String code;
    private String errorMsg;
    private int couponCount;
    private double points;

    public String getCode() {
        return code;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public double getPoints() {
        return points;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPoints(double points) {
        this.points = points;
    }
}
