/*
 * Holds one order: ids, order number, type and pay type, status, total amount, times, restaurant
 * details and a list of ScanOrderFoodInfo items. Two fields, ishistory and vhId, are stored as
 * strings but read back as ints, and an empty value or the text "null" turns into 0. The class is
 * Serializable with a fixed serialVersionUID, and writing an order out also writes each food item,
 * so those items must be serializable as well.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import android.text.TextUtils;

import com.joe.ricepon.entity.ScanOrderFoodInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfo implements Serializable {

    /**
     * Kept fixed so that a serialized order can still be read back while this number stays the
     * same.
     */
    private static final long serialVersionUID = 1L;
    private String createTime;
    private ArrayList<ScanOrderFoodInfo> foodList;
    private int id;
    private String ishistory;
    private String orderNo;
    private int orderPayType;
    private int orderType;
    private String restaurantId;
    private String restaurantImg;
    private String restaurantName;
    private String shopPhone;
    private int status;
    private double totalAmount;
    private String updateTime;
    private String vhId;
    private int isdiscuss;

    public OrderInfo() {
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public ArrayList<ScanOrderFoodInfo> getFoodList() {
        return this.foodList;
    }

    public int getId() {
        return this.id;
    }

    public int getIsdiscuss() {
        return this.isdiscuss;
    }

    /**
     * Returns 0 when the string is null, empty or the literal "null", and its int value otherwise:
     * "2" gives 2 and "" gives 0. Any other non-numeric text, such as "abc", makes Integer.valueOf
     * throw NumberFormatException.
     */
    public int getIshistory() {
        return !TextUtils.isEmpty(this.ishistory) && !this.ishistory.equals("null")?Integer.valueOf(this.ishistory).intValue():0;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public int getOrderPayType() {
        return this.orderPayType;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public String getRestaurantId() {
        return this.restaurantId;
    }

    public String getRestaurantImg() {
        return this.restaurantImg;
    }

    public String getRestaurantName() {
        return this.restaurantName;
    }

    public String getShopPhone() {
        return this.shopPhone;
    }

    public int getStatus() {
        return this.status;
    }

    public double getTotalAmount() {
        return this.totalAmount;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Follows the same rule as getIshistory: "15" gives 15, while null or "null" gives 0, and
     * non-numeric text throws NumberFormatException. The getter returns an int even though setVhId
     * takes a string.
     */
    public int getVhId() {
        return !TextUtils.isEmpty(this.vhId) && !this.vhId.equals("null")?Integer.valueOf(this.vhId).intValue():0;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFoodList(ArrayList<ScanOrderFoodInfo> foodList) {
        // Replaces a null argument with a new empty list, so getFoodList never returns null once
        // this setter has run; before the first call it still can.
        if(foodList == null) {
            foodList = new ArrayList<>();
        }

        this.foodList = foodList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsdiscuss(int isdiscuss) {
        this.isdiscuss = isdiscuss;
    }

    public void setIshistory(String ishistory) {
        this.ishistory = ishistory;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderPayType(int orderPayType) {
        this.orderPayType = orderPayType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setRestaurantImg(String restaurantImg) {
        this.restaurantImg = restaurantImg;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVhId(String vhId) {
        this.vhId = vhId;
    }
}
