/*
 * Holds a reply for a single coupon record: a success flag, server time, an error code and message
 * as strings, and one nested DataBean. The nested DataBean is also the element type of
 * ExchangeCoupon2's list and the payload of each BatchExchangeCoupon item, so changing its fields
 * changes all three replies. There are only plain getters and setters; nothing validates or
 * converts values.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

public class ExchangeCoupon {


    /**
     * Fields that are never set keep Java defaults: success is false, sysTime is 0, and data,
     * errMsg and errCode are null. Check getData() for null before reading the coupon.
     */
    private boolean success;
    private long sysTime;
    private DataBean data;
    private String errMsg;
    /**
     * errCode is a String here, while JoinMember uses an int code and FindPointAndCoupon uses a
     * String code with errorMsg instead of errMsg. Error handling therefore cannot be shared
     * across these beans by type alone.
     */
    private String errCode;

    public String getErrMsg() {
        return errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public DataBean getData() {
        return data;
    }

    public long getSysTime() {
        return sysTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Describes one coupon and is shared by ExchangeCoupon, ExchangeCoupon2 and
     * BatchExchangeCoupon.DataBeanX.
     */
    public static class DataBean {


        /**
         * id, brandId, periodDays and upperLimitTimes are long, while the counts and type codes
         * below are int. Keep those widths when copying into other beans; for example,
         * JoinMember.DataBean has an int brandId that cannot hold every long value.
         */
        private long id;
        /**
         * All dates and times are kept as raw strings: beginDate and beginDateStr, endDate and
         * endDateStr, startTime, endTime, disStartTime and disEndTime. Nothing here parses them or
         * keeps each pair consistent, so any comparison or formatting is up to the caller.
         */
        private String beginDate;
        private String beginDateStr;
        private long brandId;
        private String brandName;
        private String couponNo;
        private int couponNumber;
        private int couponType;
        /**
         * The field name keeps its upper-case first letter, while its accessors are
         * getCouponTypeName1 and setCouponTypeName1. Code that reads field names and code that
         * reads accessor names therefore see different spellings.
         */
        private String CouponTypeName1;
        private String disEndTime;
        private String disStartTime;
        private String endDate;
        private String endDateStr;
        private String endTime;
        private String imgUrl;
        private int isReceive;
        private String password;
        private long periodDays;
        /**
         * receivCount and receivedCount are two separate counters. Neither is computed from the
         * other or from couponNumber.
         */
        private int receivCount;
        private int receivedCount;
        private String remark;
        /**
         * selected starts false and has no link to any other field. Its accessor is isSelected
         * rather than getSelected.
         */
        private boolean selected;
        private String startTime;
        private int type;
        private long upperLimitTimes;
        private int usageType;
        /**
         * couponTypeId is separate from couponType, and its getter and setter sit at the end of
         * the class.
         */
        private int couponTypeId;

        public String getBeginDate() {
            return beginDate;
        }

        public String getBeginDateStr() {
            return beginDateStr;
        }

        public long getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public int getCouponNumber() {
            return couponNumber;
        }

        public int getCouponType() {
            return couponType;
        }

        public String getCouponTypeName1() {
            return CouponTypeName1;
        }

        public String getDisEndTime() {
            return disEndTime;
        }

        public String getDisStartTime() {
            return disStartTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEndDateStr() {
            return endDateStr;
        }

        public String getEndTime() {
            return endTime;
        }

        public long getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public String getPassword() {
            return password;
        }

        public long getPeriodDays() {
            return periodDays;
        }

        public int getReceivCount() {
            return receivCount;
        }

        public int getReceivedCount() {
            return receivedCount;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public long getUpperLimitTimes() {
            return upperLimitTimes;
        }

        public int getUsageType() {
            return usageType;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setBeginDateStr(String beginDateStr) {
            this.beginDateStr = beginDateStr;
        }

        public void setBrandId(long brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public void setCouponNumber(int couponNumber) {
            this.couponNumber = couponNumber;
        }

        public void setCouponType(int couponType) {
            this.couponType = couponType;
        }

        public void setCouponTypeName1(String CouponTypeName1) {
            this.CouponTypeName1 = CouponTypeName1;
        }

        public void setDisEndTime(String disEndTime) {
            this.disEndTime = disEndTime;
        }

        public void setDisStartTime(String disStartTime) {
            this.disStartTime = disStartTime;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEndDateStr(String endDateStr) {
            this.endDateStr = endDateStr;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsReceive(int isReceive) {
            this.isReceive = isReceive;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setPeriodDays(long periodDays) {
            this.periodDays = periodDays;
        }

        public void setReceivCount(int receivCount) {
            this.receivCount = receivCount;
        }

        public void setReceivedCount(int receivedCount) {
            this.receivedCount = receivedCount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpperLimitTimes(long upperLimitTimes) {
            this.upperLimitTimes = upperLimitTimes;
        }

        public void setUsageType(int usageType) {
            this.usageType = usageType;
        }

        public void setCouponTypeId(int couponTypeId) {
            this.couponTypeId = couponTypeId;
        }

        public int getCouponTypeId() {
            return couponTypeId;
        }
    }


}
