/*
 * Holds a String code and error message together with couponId, playTime, winId and a single
 * DataBean, not a list, describing one record. Every field is private and exposed only through a
 * getter that returns it as stored and a setter that overwrites it, with no validation or copying.
 * The outer couponId and DataBean.couponId are independent fields. A caller must not assume they
 * match unless it sets both.
 */
package com.mitador.ricepon.mvp.game.model.bean;

public class ScratchDetail {

    private String code;
    private String errorMsg;
    private int couponId;
    private String playTime;
    /**
     * A single object rather than a List as in Scratch. It reads null when unset, so callers need
     * a null check before reaching into it.
     */
    private DataBean data;
    private int winId;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getPlayTime() {
        return playTime;
    }

    /**
     * Returns the stored DataBean reference, so setters called on the result change this object's
     * data directly.
     */
    public DataBean getData() {
        return data;
    }

    public int getWinId() {
        return winId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setWinId(int winId) {
        this.winId = winId;
    }

    /**
     * Unlike the DataBean types in GameList and Scratch, this one does not implement Serializable.
     */
    public static class DataBean {

        private int couponId;
        private String createBy;
        private String createTime;
        private int createTimes;
        private int headId;
        private int id;
        private String optTime;
        private int optTimes;
        /**
         * The prize quantity, rate, status and win values are plain ints with no range check.
         * Whatever is set is returned unchanged, and unset ones read 0.
         */
        private int prizeMaxQty;
        private String prizeName;
        private int prizeRate;
        private int prizeStatus;
        private int prizeWin;
        private String sid;
        private String updateBy;
        private String updateTime;
        private int updateTimes;

        public int getCouponId() {
            return couponId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateTimes() {
            return createTimes;
        }

        public int getHeadId() {
            return headId;
        }

        public int getId() {
            return id;
        }

        public String getOptTime() {
            return optTime;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public int getPrizeMaxQty() {
            return prizeMaxQty;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public int getPrizeRate() {
            return prizeRate;
        }

        public int getPrizeStatus() {
            return prizeStatus;
        }

        public int getPrizeWin() {
            return prizeWin;
        }

        public String getSid() {
            return sid;
        }

        public String getUpdateBy() {
            return updateBy;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateTimes() {
            return updateTimes;
        }

        public void setCouponId(int couponId) {
            this.couponId = couponId;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimes(int createTimes) {
            this.createTimes = createTimes;
        }

        public void setHeadId(int headId) {
            this.headId = headId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setPrizeMaxQty(int prizeMaxQty) {
            this.prizeMaxQty = prizeMaxQty;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public void setPrizeRate(int prizeRate) {
            this.prizeRate = prizeRate;
        }

        public void setPrizeStatus(int prizeStatus) {
            this.prizeStatus = prizeStatus;
        }

        public void setPrizeWin(int prizeWin) {
            this.prizeWin = prizeWin;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateTimes(int updateTimes) {
            this.updateTimes = updateTimes;
        }
    }
}
