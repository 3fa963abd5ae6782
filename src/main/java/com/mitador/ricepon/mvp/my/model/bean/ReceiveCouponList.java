/*
 * Holds a response with a code string, an error message, one share URL and a list of DataBean
 * coupon records with brand, date, count and status values. Each method only reads or writes one
 * field, so beginDate and endDate stay strings that are never parsed or compared, and counts are
 * not checked against each other.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import java.util.List;

public class ReceiveCouponList {

    private String code;
    private String errorMsg;
    /**
     * Held on the outer object rather than on each entry, so every entry in data has this one
     * value.
     */
    private String shareUrl;
    /**
     * Null until setData is called; the list is returned by reference, so removing an entry
     * through getData removes it here too.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String beginDate;
        private int brandId;
        private String brandName;
        /**
         * A long, unlike the int fields, so it can hold values above Integer.MAX_VALUE
         * (2147483647); no unit is attached in this class.
         */
        private long countdown;
        private String couponTypeName;
        private String endDate;
        private int id;
        private String imgUrl;
        /**
         * An int rather than a boolean, so any int value is stored, not only 0 or 1.
         */
        private int isAddBrand;
        /**
         * receivCount and receivedCount are separate ints with no rule between them; receivedCount
         * may exceed receivCount without any error.
         */
        private int receivCount;
        /**
         * Defaults to 0, which cannot be told apart from an explicitly set status of 0.
         */
        private int receivStatus;
        private int receivedCount;

        public String getBeginDate() {
            return beginDate;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public long getCountdown() {
            return countdown;
        }

        public String getCouponTypeName() {
            return couponTypeName;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsAddBrand() {
            return isAddBrand;
        }

        public int getReceivCount() {
            return receivCount;
        }

        public int getReceivStatus() {
            return receivStatus;
        }

        public int getReceivedCount() {
            return receivedCount;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCountdown(long countdown) {
            this.countdown = countdown;
        }

        public void setCouponTypeName(String couponTypeName) {
            this.couponTypeName = couponTypeName;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsAddBrand(int isAddBrand) {
            this.isAddBrand = isAddBrand;
        }

        public void setReceivCount(int receivCount) {
            this.receivCount = receivCount;
        }

        public void setReceivStatus(int receivStatus) {
            this.receivStatus = receivStatus;
        }

        public void setReceivedCount(int receivedCount) {
            this.receivedCount = receivedCount;
        }
    }
}
