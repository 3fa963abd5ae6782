/*
 * Serializable record of one spending entry. It holds the shop's name and image, the brand and
 * order ids, the bill number and amount, the creation date, and the points used and added. Every
 * field is a String, amounts and points included, so any arithmetic needs the caller to parse them
 * first.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class ConsumptionInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id;
    private String restaurantImg;
    private String shopname;
    private String createDate;
    private String brandId;
    private String orderid;
    /**
     * billamount is text; a value such as "58.5" has to be parsed before it is summed or compared.
     */
    private String billamount;
    private String billno;
    private String pointsUse;
    private String pointsAdd;
    public String getBillamount() {
        return billamount;
    }

    public String getBillno() {
        return billno;
    }



    public String getBrandId() {
        return brandId;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getRestaurantImg() {
        return restaurantImg;
    }

    public String getShopname() {
        return shopname;
    }


    public void setBillamount(String billamount) {
        this.billamount = billamount;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }


    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setRestaurantImg(String restaurantImg) {
        this.restaurantImg = restaurantImg;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    /**
     * The points accessors come after the others but work like them, storing and returning the
     * text unchanged.
     */
    public String getPointsUse() {
        return pointsUse;
    }

    public void setPointsUse(String pointsUse) {
        this.pointsUse = pointsUse;
    }

    public String getPointsAdd() {
        return pointsAdd;
    }

    public void setPointsAdd(String pointsAdd) {
        this.pointsAdd = pointsAdd;
    }

}
