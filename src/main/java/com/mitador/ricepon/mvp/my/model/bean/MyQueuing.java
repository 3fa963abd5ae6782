/*
 * Holds a queue lookup reply: an int code, an error message, a list of DataBean queue tickets, map
 * coordinates, and a queue number and clause as strings. Each DataBean is one ticket with ids,
 * party size, wait counts, a status, timestamps as strings, and the restaurant's name, image,
 * phone, description and address. The outer class and DataBean both implement Serializable, so a
 * whole reply can be written out, provided the List implementation it holds is serializable too.
 * Fields are stored exactly as given.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import java.io.Serializable;
import java.util.List;

public class MyQueuing implements Serializable {


    public String getMapX() {
        return mapX;
    }

    public void setMapX(String mapX) {
        this.mapX = mapX;
    }

    public String getMapY() {
        return mapY;
    }

    public void setMapY(String mapY) {
        this.mapY = mapY;
    }

    /**
     * Map coordinates are kept as strings, so any parsing into numbers has to happen in the
     * caller.
     */
    private String mapX;
    private String mapY;

    private int code;
    private String errorMsg;
    private List<DataBean> data;
    /**
     * The capitalised names make these fields distinct from DataBean's int queueNo, because Java
     * tells fields apart by case.
     */
    private String QueueNo;
    private String QueueClause;

    public String getQueueClause() {
        return QueueClause;
    }

    public void setQueueClause(String queueClause) {
        QueueClause = queueClause;
    }

    public String getQueueNo() {
        return QueueNo;
    }

    /**
     * Takes a string and assigns QueueNo, so it acts as the setter that pairs with the no-argument
     * getQueueNo above.
     */
    public void getQueueNo(String queueNo) {
        QueueNo = queueNo;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Also Serializable, so a single ticket can be passed on its own; every field in it is an int
     * or a String.
     */
    public static class DataBean implements Serializable {

        private int qid;
        private int qhid;
        private int pax;
        private int waitCount;
        private int queueNo;
        private int waited;
        private int status;
        /**
         * Both times are kept as strings, unlike the long sysTime in MyBookSeat, and nothing here
         * parses them.
         */
        private String createtime;
        private String sysTime;
        private int restaurantId;
        private String restaurantName;
        private String restaurantImg;
        private int openStatus;
        private String queueHead;
        private String phoneNo;
        private String restaurantPhone;
        private String restaurantDesc;
        /**
         * Kept apart from pax; nothing here subtracts one count from the other.
         */
        private int invalidPax;
        private String addressDetail;
        /**
         * A string queue number held apart from the int queueNo field: getQueueNo2 and setQueueNo2
         * reach this one, while getQueueNo and setQueueNo reach the int.
         */
        private String QueueNo;

        public int getCallNo() {
            return callNo;
        }

        public void setCallNo(int callNo) {
            this.callNo = callNo;
        }

        /**
         * Set to 0 explicitly, which is also the int default, so a ticket whose call number was
         * never set reads as 0.
         */
        private int callNo = 0;

        public String getQueueNo2() {
            return QueueNo;
        }

        public void setQueueNo2(String queueNo) {
            QueueNo = queueNo;
        }

        public int getQid() {
            return qid;
        }

        public int getQhid() {
            return qhid;
        }

        public int getPax() {
            return pax;
        }

        public int getWaitCount() {
            return waitCount;
        }

        public int getQueueNo() {
            return queueNo;
        }

        public int getWaited() {
            return waited;
        }

        public int getStatus() {
            return status;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getSysTime() {
            return sysTime;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        public String getRestaurantImg() {
            return restaurantImg;
        }

        public int getOpenStatus() {
            return openStatus;
        }

        public String getQueueHead() {
            return queueHead;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getRestaurantPhone() {
            return restaurantPhone;
        }

        public String getRestaurantDesc() {
            return restaurantDesc;
        }

        public int getInvalidPax() {
            return invalidPax;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setQhid(int qhid) {
            this.qhid = qhid;
        }

        public void setPax(int pax) {
            this.pax = pax;
        }

        public void setWaitCount(int waitCount) {
            this.waitCount = waitCount;
        }

        public void setQueueNo(int queueNo) {
            this.queueNo = queueNo;
        }

        public void setWaited(int waited) {
            this.waited = waited;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public void setSysTime(String sysTime) {
            this.sysTime = sysTime;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public void setRestaurantName(String restaurantName) {
            this.restaurantName = restaurantName;
        }

        public void setRestaurantImg(String restaurantImg) {
            this.restaurantImg = restaurantImg;
        }

        public void setOpenStatus(int openStatus) {
            this.openStatus = openStatus;
        }

        public void setQueueHead(String queueHead) {
            this.queueHead = queueHead;
        }

        public void setPhoneNo(String phoneNo) {
            this.phoneNo = phoneNo;
        }

        public void setRestaurantPhone(String restaurantPhone) {
            this.restaurantPhone = restaurantPhone;
        }

        public void setRestaurantDesc(String restaurantDesc) {
            this.restaurantDesc = restaurantDesc;
        }

        public void setInvalidPax(int invalidPax) {
            this.invalidPax = invalidPax;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }
    }
}
