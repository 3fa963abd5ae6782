/*
 * Holds one product's display data as flat fields: names and descriptions, price and points, stock
 * counts, sale and page types, time window strings and an image list. Every accessor stores or
 * returns one field, except getImgList, which makes and keeps an empty list on first read so
 * callers never get null from it.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductInfo implements Serializable {
    /**
     * Fixed at 1, so serialized copies stay readable after fields change here; fields that were
     * removed are dropped on read, and new ones come back as null or zero.
     */
    private static final long serialVersionUID = 1L;
    /**
     * datediff is a long kept exactly as set; nothing here derives it from the time strings.
     */
    private long datediff;
    private String expires;
    /**
     * The sale, start and end times are Strings with no parsing, so ordering or comparing them is
     * left to the caller.
     */
    private String sacleBeginTime;
    private String sacleEndTime;
    private String startTime;
    private String endTime;
    private int id;
    private String productName;
    private String productDesc;
    private String productRules;
    private String productListDesc;
    private String imgUrl;
    /**
     * price is a double while points is a String, so the two can't be added or compared without a
     * parse.
     */
    private double price;
    private String points;
    /**
     * stock and displayStock are set separately, and no code ties one to the other.
     */
    private int stock;
    private int displayStock;
    private int type;
    private int saleType;
    private ArrayList<ImgInfo> imgList;
    private String couponTypeName1;
    private int pageType;
    private int statusVal;
    private int saleNum;
    public String getCouponTypeName1() {
        return couponTypeName1;
    }

    public long getDatediff() {
        return datediff;
    }

    public int getDisplayStock() {
        return displayStock;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpires() {
        return expires;
    }

    public int getId() {
        return id;
    }

    public ArrayList<ImgInfo> getImgList() {
        // The null check runs before the return, so the first read stores a new empty list in the
        // field. Later adds to it then persist, and setImgList(null) only makes the next call
        // build a fresh empty list.
        if(imgList==null)
        {
            imgList=new ArrayList<>();
        }
        return imgList;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPageType() {
        return pageType;
    }

    public String getPoints() {
        return points;
    }

    public double getPrice() {
        return price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductListDesc() {
        return productListDesc;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductRules() {
        return productRules;
    }

    public String getSacleBeginTime() {
        return sacleBeginTime;
    }

    public String getSacleEndTime() {
        return sacleEndTime;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public int getSaleType() {
        return saleType;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatusVal() {
        return statusVal;
    }

    public int getStock() {
        return stock;
    }

    public int getType() {
        return type;
    }

    public void setCouponTypeName1(String couponTypeName1) {
        this.couponTypeName1 = couponTypeName1;
    }

    public void setDatediff(long datediff) {
        this.datediff = datediff;
    }

    public void setDisplayStock(int displayStock) {
        this.displayStock = displayStock;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the given list by reference, including null.
     */
    public void setImgList(ArrayList<ImgInfo> imgList) {
        this.imgList = imgList;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductListDesc(String productListDesc) {
        this.productListDesc = productListDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductRules(String productRules) {
        this.productRules = productRules;
    }

    public void setSacleBeginTime(String sacleBeginTime) {
        this.sacleBeginTime = sacleBeginTime;
    }

    public void setSacleEndTime(String sacleEndTime) {
        this.sacleEndTime = sacleEndTime;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSaleType(int saleType) {
        this.saleType = saleType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatusVal(int statusVal) {
        this.statusVal = statusVal;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setType(int type) {
        this.type = type;
    }
}
