/*
 * Serializable coupon record: a number and a name as strings, an integer type code, and two double
 * amounts, value and discount. All of them are set and read through plain accessors.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class OrderCouponInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String couponNo;
    private String couponName;
    /**
     * A bare int; this class defines no constants for it and never checks its values.
     */
    private int couponType;
    /**
     * Money amounts are doubles, so sums can carry binary rounding error; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double couponValue;
    private double discountAmount;

    public String getCouponName()
    {
        return couponName;
    }

    public String getCouponNo()
    {
        return couponNo;
    }

    public int getCouponType()
    {
        return couponType;
    }

    public double getCouponValue()
    {
        return couponValue;
    }

    public double getDiscountAmount()
    {
        return discountAmount;
    }

    public void setCouponName(String couponName)
    {
        this.couponName = couponName;
    }

    public void setCouponNo(String couponNo)
    {
        this.couponNo = couponNo;
    }

    public void setCouponType(int couponType)
    {
        this.couponType = couponType;
    }

    public void setCouponValue(double couponValue)
    {
        this.couponValue = couponValue;
    }

    public void setDiscountAmount(double discountAmount)
    {
        this.discountAmount = discountAmount;
    }
}
