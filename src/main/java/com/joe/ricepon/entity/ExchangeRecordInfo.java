/*
 * Serializable record of one points exchange: the product's name and image URL, the points spent
 * and the time it was made, each with a getter and setter.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 积分兑换记录
 */
public class ExchangeRecordInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productName;
    private String imgUrl;
    /**
     * A double, so fractional points are kept as sent.
     */
    private double points;
    /**
     * The time as text, as received. It is not parsed here.
     */
    private String createTime;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
