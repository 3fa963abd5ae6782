/*
 * Serializable record of one coupon's image URL, name and numeric count, accessed only through
 * plain getters and setters.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class JoinBrandCouponsInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String imgUrl;
    private String couponName;
    /**
     * Primitive int, so an unset count reads as 0 rather than null.
     */
    private int couponNum;

    public String getCouponName()
    {
        return couponName;
    }

    public int getCouponNum()
    {
        return couponNum;
    }

    public String getImgUrl()
    {
        return imgUrl;
    }

    public void setCouponName(String couponName)
    {
        this.couponName = couponName;
    }

    public void setCouponNum(int couponNum)
    {
        this.couponNum = couponNum;
    }

    public void setImgUrl(String imgUrl)
    {
        this.imgUrl = imgUrl;
    }
}
