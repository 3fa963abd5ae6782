/*
 * Holds a String code, an error message and a list of DataBean entries. Each entry carries brand,
 * coupon type, date, image and prize text fields, plus an int id and periodDays. The class has
 * plain getters and setters and no further logic.
 */
package com.mitador.ricepon.mvp.game.model.bean;

import java.util.List;

/**
 * 我的中奖记录
 */
public class WinningRecord {

    private String code;
    private String errorMsg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the stored list reference, or null if setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    /**
     * Not Serializable. beginDate and endDate are Strings stored as given, and periodDays is a
     * separate int, so nothing here keeps it consistent with the two dates.
     */
    public static class DataBean {

        private String beginDate;
        private String brandName;
        private String couponTypeName;
        private String endDate;
        private int id;
        private String imgUrl;
        private int periodDays;
        private String prizeDesc;

        public String getBeginDate() {
            return beginDate;
        }

        public String getBrandName() {
            return brandName;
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

        public int getPeriodDays() {
            return periodDays;
        }

        public String getPrizeDesc() {
            return prizeDesc;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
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

        public void setPeriodDays(int periodDays) {
            this.periodDays = periodDays;
        }

        public void setPrizeDesc(String prizeDesc) {
            this.prizeDesc = prizeDesc;
        }
    }
}
