/*
 * Holds a queue-details result as plain mutable state: a status code, the restaurant's data bean,
 * a ticket count, a list of images and a list of queue entries. Values go in one field at a time
 * through setters and come back through getters. None of the setters or getters validate, copy or
 * derive anything, so whatever is stored is returned as is. ImgInfo is an inner class bound to a
 * QueueDetails instance and serializes itself by hand, while QueueBean is a static nested class
 * that can be built on its own. Fields left unset keep Java defaults: zero for numbers and null
 * for references and lists.
 */
package com.mitador.ricepon.mvp.home.model.bean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class QueueDetails {

    /**
     * Status code as an int; nothing in this class interprets it, so the code that reads it
     * decides which values mean success.
     */
    private int code;
    /**
     * Reuses the DataBean nested in RestaurantDetails instead of a type of its own, so that
     * class's fields define what restaurant data this object can carry.
     */
    private RestaurantDetails.DataBean restaurantInfo;
    /**
     * Reads 0 both when never set and when set to zero, so this object cannot tell the two cases
     * apart.
     */
    private int ticketCount;
    /**
     * Stays null until setImgList is called; code that iterates it must check for null rather than
     * expect an empty list.
     */
    private List<ImgInfo> imgList;
    /**
     * Follows the same null-until-set rule as imgList; QueueBean is static nested, so entries hold
     * no reference back to this object.
     */
    private List<QueueBean> queue;

    public void setCode(int code) {
        this.code = code;
    }

    public void setRestaurantInfo(RestaurantDetails.DataBean restaurantInfo) {
        this.restaurantInfo = restaurantInfo;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public int getCode() {
        return code;
    }

    public RestaurantDetails.DataBean getRestaurantInfo() {
        return restaurantInfo;
    }

    public int getTicketCount() {
        return ticketCount;
    }


    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getImgList.
     */
    public void setImgList(List<ImgInfo> imgList) {
        this.imgList = imgList;
    }

    public void setQueue(List<QueueBean> queue) {
        this.queue = queue;
    }

    /**
     * Returns the stored reference, so adding or removing items through it also changes this
     * object's state.
     */
    public List<ImgInfo> getImgList() {
        return imgList;
    }

    public List<QueueBean> getQueue() {
        return queue;
    }

    /**
     * A non-static inner class, so an instance can only be created against an existing
     * QueueDetails, as in outer.new ImgInfo(). QueueDetails does not implement Serializable, so
     * default serialization of the hidden outer reference would throw NotSerializableException;
     * the hand-written methods below keep that from happening.
     */
    public class ImgInfo implements Serializable {

        /**
         * The fixed UID keeps streams written by one build readable by another, as long as the
         * hand-written format below stays the same.
         */
        private static final long serialVersionUID = 1L;

        private int id;
        private String imgUrl;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Writes only id and imgUrl, so the hidden reference to the enclosing QueueDetails is not
         * serialized.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            // The stream holds the int first and the string second. readObject must read them in
            // that same order, and reordering either side breaks reading of previously written
            // streams.
            out.writeInt(id);
            out.writeObject(imgUrl);
        }

        /**
         * defaultReadObject is never called, so only id and imgUrl are restored and the enclosing
         * QueueDetails reference is left null. For example, an ImgInfo with id 7 and some URL
         * string comes back with id 7 and the same string, detached from any QueueDetails.
         */
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            id = in.readInt();
            // The cast succeeds for a String or for null; an imgUrl written as null reads back as
            // null.
            imgUrl = (String) in.readObject();
        }
    }

    /**
     * Static nested, so instances need no enclosing QueueDetails. Each one holds a single queue
     * entry's display, restaurant and numbering data as flat fields, with no logic beyond get and
     * set.
     */
    public static class QueueBean {

        /**
         * QueueNo, with a capital first letter, is a String. It differs from the int queueNo below
         * only by that first letter's case; Java treats them as separate fields, and each has its
         * own accessor pair.
         */
        private String QueueNo;
        private String addressDetail;
        private String bgColorStart;
        private String bgColorStop;
        private int booking;
        private String btnDesc;
        private int btnHeight;
        private int btnWidth;
        private String createBy;
        /**
         * Typed as Object, like optTime and updateTime, so its runtime type depends on whatever
         * was stored. Callers must check the type or cast before use, while createTimes beside it
         * is a plain int.
         */
        private Object createTime;
        private int createTimes;
        private String descl;
        private int enabled;
        private String fontColor;
        private int id;
        private String image;
        private int inputPax;
        private int inputPhone;
        private int invalidPax;
        private int maxQueue;
        private String offlineQueueHead;
        private int offlineStartQueueNo;
        private Object optTime;
        private int optTimes;
        private int pax;
        private int pointX;
        private int pointY;
        private String printDesc;
        private int qhid;
        private int qid;
        /**
         * queueAllowMin and queueAllowMax are stored independently; no setter checks that the
         * minimum is not above the maximum.
         */
        private int queueAllowMax;
        private int queueAllowMin;
        private String queueClause;
        private String queueDesc2;
        private String queueHead;
        private String queueName;
        /**
         * The int queueNo is reached only through getQueueNo2 and setQueueNo2, because getQueueNo
         * and setQueueNo already belong to the String QueueNo.
         */
        private int queueNo;
        private String queuePaxList;
        private String queuePaxListRange;
        private int queuePaxSms;
        private String restaurantDesc;
        private int restaurantId;
        private String restaurantImg;
        private String restaurantName;
        private String restaurantPhone;
        private int restaurantQueueHead;
        private int seq;
        private String sid;
        private int startQueueNo;
        private String updateBy;
        private Object updateTime;
        private int updateTimes;
        private int waitCount;

        /**
         * Returns the String QueueNo, not the int queueNo; getQueueNo2 gives the int value.
         */
        public String getQueueNo() {
            return QueueNo;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getBgColorStart() {
            return bgColorStart;
        }

        public String getBgColorStop() {
            return bgColorStop;
        }

        public int getBooking() {
            return booking;
        }

        public String getBtnDesc() {
            return btnDesc;
        }

        public int getBtnHeight() {
            return btnHeight;
        }

        public int getBtnWidth() {
            return btnWidth;
        }

        public String getCreateBy() {
            return createBy;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public int getCreateTimes() {
            return createTimes;
        }

        public String getDescl() {
            return descl;
        }

        public int getEnabled() {
            return enabled;
        }

        public String getFontColor() {
            return fontColor;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getInputPax() {
            return inputPax;
        }

        public int getInputPhone() {
            return inputPhone;
        }

        public int getInvalidPax() {
            return invalidPax;
        }

        public int getMaxQueue() {
            return maxQueue;
        }

        public String getOfflineQueueHead() {
            return offlineQueueHead;
        }

        public int getOfflineStartQueueNo() {
            return offlineStartQueueNo;
        }

        public Object getOptTime() {
            return optTime;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public int getPax() {
            return pax;
        }

        public int getPointX() {
            return pointX;
        }

        public int getPointY() {
            return pointY;
        }

        public String getPrintDesc() {
            return printDesc;
        }

        public int getQhid() {
            return qhid;
        }

        public int getQid() {
            return qid;
        }

        public int getQueueAllowMax() {
            return queueAllowMax;
        }

        public int getQueueAllowMin() {
            return queueAllowMin;
        }

        public String getQueueClause() {
            return queueClause;
        }

        public String getQueueDesc2() {
            return queueDesc2;
        }

        public String getQueueHead() {
            return queueHead;
        }

        public String getQueueName() {
            return queueName;
        }

        //流水号
        public int getQueueNo2() {
            return queueNo;
        }

        public String getQueuePaxList() {
            return queuePaxList;
        }

        public String getQueuePaxListRange() {
            return queuePaxListRange;
        }

        public int getQueuePaxSms() {
            return queuePaxSms;
        }

        public String getRestaurantDesc() {
            return restaurantDesc;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public String getRestaurantImg() {
            return restaurantImg;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        public String getRestaurantPhone() {
            return restaurantPhone;
        }

        public int getRestaurantQueueHead() {
            return restaurantQueueHead;
        }

        public int getSeq() {
            return seq;
        }

        public String getSid() {
            return sid;
        }

        public int getStartQueueNo() {
            return startQueueNo;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public int getUpdateTimes() {
            return updateTimes;
        }

        public int getWaitCount() {
            return waitCount;
        }

        /**
         * The parameter is named queueNo and shadows the int field inside this method. The
         * assignment targets the capitalized QueueNo, so only the String field changes:
         * setQueueNo("A12") leaves getQueueNo2() as it was.
         */
        public void setQueueNo(String queueNo) {
            QueueNo = queueNo;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
        }

        public void setBgColorStart(String bgColorStart) {
            this.bgColorStart = bgColorStart;
        }

        public void setBgColorStop(String bgColorStop) {
            this.bgColorStop = bgColorStop;
        }

        public void setBooking(int booking) {
            this.booking = booking;
        }

        public void setBtnDesc(String btnDesc) {
            this.btnDesc = btnDesc;
        }

        public void setBtnHeight(int btnHeight) {
            this.btnHeight = btnHeight;
        }

        public void setBtnWidth(int btnWidth) {
            this.btnWidth = btnWidth;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimes(int createTimes) {
            this.createTimes = createTimes;
        }

        public void setDescl(String descl) {
            this.descl = descl;
        }

        public void setEnabled(int enabled) {
            this.enabled = enabled;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setInputPax(int inputPax) {
            this.inputPax = inputPax;
        }

        public void setInputPhone(int inputPhone) {
            this.inputPhone = inputPhone;
        }

        public void setInvalidPax(int invalidPax) {
            this.invalidPax = invalidPax;
        }

        /**
         * Stored as given, including zero or negative values; nothing here compares it with
         * waitCount or the queue numbers.
         */
        public void setMaxQueue(int maxQueue) {
            this.maxQueue = maxQueue;
        }

        public void setOfflineQueueHead(String offlineQueueHead) {
            this.offlineQueueHead = offlineQueueHead;
        }

        public void setOfflineStartQueueNo(int offlineStartQueueNo) {
            this.offlineStartQueueNo = offlineStartQueueNo;
        }

        public void setOptTime(Object optTime) {
            this.optTime = optTime;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setPax(int pax) {
            this.pax = pax;
        }

        public void setPointX(int pointX) {
            this.pointX = pointX;
        }

        public void setPointY(int pointY) {
            this.pointY = pointY;
        }

        public void setPrintDesc(String printDesc) {
            this.printDesc = printDesc;
        }

        public void setQhid(int qhid) {
            this.qhid = qhid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setQueueAllowMax(int queueAllowMax) {
            this.queueAllowMax = queueAllowMax;
        }

        public void setQueueAllowMin(int queueAllowMin) {
            this.queueAllowMin = queueAllowMin;
        }

        public void setQueueClause(String queueClause) {
            this.queueClause = queueClause;
        }

        public void setQueueDesc2(String queueDesc2) {
            this.queueDesc2 = queueDesc2;
        }

        public void setQueueHead(String queueHead) {
            this.queueHead = queueHead;
        }

        public void setQueueName(String queueName) {
            this.queueName = queueName;
        }

        /**
         * this.queueNo is required here; without it the parameter would be assigned to itself and
         * the int field would not change. setQueueNo2(5) makes getQueueNo2() return 5 and leaves
         * getQueueNo() untouched.
         */
        public void setQueueNo2(int queueNo) {
            this.queueNo = queueNo;
        }

        public void setQueuePaxList(String queuePaxList) {
            this.queuePaxList = queuePaxList;
        }

        public void setQueuePaxListRange(String queuePaxListRange) {
            this.queuePaxListRange = queuePaxListRange;
        }

        public void setQueuePaxSms(int queuePaxSms) {
            this.queuePaxSms = queuePaxSms;
        }

        public void setRestaurantDesc(String restaurantDesc) {
            this.restaurantDesc = restaurantDesc;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public void setRestaurantImg(String restaurantImg) {
            this.restaurantImg = restaurantImg;
        }

        public void setRestaurantName(String restaurantName) {
            this.restaurantName = restaurantName;
        }

        public void setRestaurantPhone(String restaurantPhone) {
            this.restaurantPhone = restaurantPhone;
        }

        public void setRestaurantQueueHead(int restaurantQueueHead) {
            this.restaurantQueueHead = restaurantQueueHead;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        /**
         * Kept separate from offlineStartQueueNo; setting one never changes the other.
         */
        public void setStartQueueNo(int startQueueNo) {
            this.startQueueNo = startQueueNo;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateTimes(int updateTimes) {
            this.updateTimes = updateTimes;
        }

        public void setWaitCount(int waitCount) {
            this.waitCount = waitCount;
        }
    }
}
