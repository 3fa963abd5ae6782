/*
 * Holds one entry of an order's history as flat fields with plain accessors and no logic: who
 * delivers, a status in two forms, times and a raw map position string. Unlike several beans in
 * this package, it does not implement Serializable.
 */
package com.joe.ricepon.entity;

public class OrderDetailsHistoryBean {

    /**
     * createTime is a long but updateTime is an int, so the two can't be assumed to share a unit
     * or width; an int holds at most 2147483647.
     */
    private long createTime;
    private String deliveryManName;
    private String deliveryManPhoneNum;
    private String dockingCompanyOrderId;
    private int id;
    private int logisticsHeadId;
    /**
     * mapXy is kept as the raw String; unlike ReceiptAddressInfo.dimensionMap, no accessor here
     * splits or parses it.
     */
    private String mapXy;
    /**
     * orderStatus is text and status is an int; both are set separately and nothing keeps them
     * consistent.
     */
    private String orderStatus;
    private int status;
    private String time;
    private int type;
    private int updateTime;

    public long getCreateTime() {
        return createTime;
    }

    public String getDeliveryManName() {
        return deliveryManName;
    }

    public String getDeliveryManPhoneNum() {
        return deliveryManPhoneNum;
    }

    public String getDockingCompanyOrderId() {
        return dockingCompanyOrderId;
    }

    public int getId() {
        return id;
    }

    public int getLogisticsHeadId() {
        return logisticsHeadId;
    }

    public String getMapXy() {
        return mapXy;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public int getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeliveryManName(String deliveryManName) {
        this.deliveryManName = deliveryManName;
    }

    public void setDeliveryManPhoneNum(String deliveryManPhoneNum) {
        this.deliveryManPhoneNum = deliveryManPhoneNum;
    }

    public void setDockingCompanyOrderId(String dockingCompanyOrderId) {
        this.dockingCompanyOrderId = dockingCompanyOrderId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogisticsHeadId(int logisticsHeadId) {
        this.logisticsHeadId = logisticsHeadId;
    }

    public void setMapXy(String mapXy) {
        this.mapXy = mapXy;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
}
