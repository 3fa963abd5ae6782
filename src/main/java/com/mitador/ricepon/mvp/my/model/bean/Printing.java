/*
 * Holds a response with a code string, an error message and a list of DataBean records. Each
 * record is a flat set of ids, counts, text, colors, URLs and time strings. Every member is a
 * plain getter or setter, so maxCount and stampCount are never compared, times are never parsed
 * and no field is required. The list and each record are mutable and shared by reference, so edits
 * made through getData are visible to every holder of this object.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import java.util.List;

public class Printing {

    private String code;
    private String errorMsg;
    /**
     * Null until setData is called; an empty list stays an empty list rather than becoming null.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Has the same fields as PrintingDetail.Data1Bean plus scid, yet the two are unrelated types,
     * so a value of one can only become the other by copying field by field.
     */
    public static class DataBean {

        /**
         * A color kept as a String with no check on its format.
         */
        private String bottomColor;
        private int brandId;
        private String brandLogoUrl;
        private String createBy;
        private String createTime;
        /**
         * createTimes, optTimes and updateTimes are ints that sit beside the String fields
         * createTime, optTime and updateTime; the class stores both forms without relating them.
         */
        private int createTimes;
        private String description;
        /**
         * endTime and startTime are Strings with no parsing and no ordering check, so an end
         * earlier than the start is stored as given.
         */
        private String endTime;
        private int exchangePro;
        private int id;
        private String imgUrl;
        /**
         * Not checked against stampCount, so a stampCount above maxCount, or negative values in
         * either field, are stored unchanged.
         */
        private int maxCount;
        private int memberId;
        private String optTime;
        private int optTimes;
        private int scid;
        /**
         * sid is a String while id, scid and memberId are ints, so an unset sid reads null but the
         * unset int fields read 0.
         */
        private String sid;
        /**
         * A plain int counter; this class never increments it or caps it at maxCount.
         */
        private int stampCount;
        private String stampName;
        private String startTime;
        private String topText;
        private String topUrl;
        private String updateBy;
        private String updateTime;
        private int updateTimes;

        public String getBottomColor() {
            return bottomColor;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandLogoUrl() {
            return brandLogoUrl;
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

        public String getDescription() {
            return description;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getExchangePro() {
            return exchangePro;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getOptTime() {
            return optTime;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public int getScid() {
            return scid;
        }

        public String getSid() {
            return sid;
        }

        public int getStampCount() {
            return stampCount;
        }

        public String getStampName() {
            return stampName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTopText() {
            return topText;
        }

        public String getTopUrl() {
            return topUrl;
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

        public void setBottomColor(String bottomColor) {
            this.bottomColor = bottomColor;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBrandLogoUrl(String brandLogoUrl) {
            this.brandLogoUrl = brandLogoUrl;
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

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setExchangePro(int exchangePro) {
            this.exchangePro = exchangePro;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setScid(int scid) {
            this.scid = scid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStampCount(int stampCount) {
            this.stampCount = stampCount;
        }

        public void setStampName(String stampName) {
            this.stampName = stampName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTopText(String topText) {
            this.topText = topText;
        }

        public void setTopUrl(String topUrl) {
            this.topUrl = topUrl;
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
