/*
 * Holds a String code, an error message and a list of DataBean entries. Each entry is a flat
 * record of Strings and ints with one getter and one setter per field. Getters return fields as
 * stored and setters overwrite them with no check or copy, so the object only carries values
 * between whoever fills it and whoever reads it. The outer layout matches GameList, but its
 * DataBean has different fields, so code written for one type does not accept the other.
 */
package com.mitador.ricepon.mvp.game.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves code, errorMsg and data null
 * until they are set.
 */
public class Scratch {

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
     * Hands back the same list object that setData stored, so edits made through the result show
     * up here. If no list was set, it returns null.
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
     * Serializable with no serialVersionUID, so the runtime computes one from the fields. Changing
     * this field set breaks reading of instances written before the change. The enclosing Scratch
     * is not Serializable, so only entries, not the whole holder, can go through Java
     * serialization.
     */
    public static class DataBean implements Serializable {

        private String activityDesc;
        private String bgColor;
        private String bgUrl;
        private int brandId;
        private String content;
        private String createBy;
        private String createTime;
        /**
         * The createTimes, optTimes and updateTimes ints sit next to the String createTime,
         * optTime and updateTime fields but are stored separately. Setting one never updates its
         * partner.
         */
        private int createTimes;
        private int days;
        /**
         * The start, end, show and hide times are kept as Strings with no parsing. Any ordering a
         * caller applies works on text unless the caller parses them first.
         */
        private String endTime;
        private String hideTime;
        private int id;
        private String logoUrl;
        private String name;
        private String optTime;
        private int optTimes;
        private String showTime;
        private String sid;
        private String startTime;
        /**
         * Plain int with no bounds check, like days. Negative values are stored as given, and an
         * unset value reads 0.
         */
        private int times;
        private String title;
        private String tncContent;
        private String updateBy;
        private String updateTime;
        private int updateTimes;

        public String getActivityDesc() {
            return activityDesc;
        }

        public String getBgColor() {
            return bgColor;
        }

        public String getBgUrl() {
            return bgUrl;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getContent() {
            return content;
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

        public int getDays() {
            return days;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getHideTime() {
            return hideTime;
        }

        public int getId() {
            return id;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getName() {
            return name;
        }

        public String getOptTime() {
            return optTime;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public String getShowTime() {
            return showTime;
        }

        public String getSid() {
            return sid;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getTimes() {
            return times;
        }

        public String getTitle() {
            return title;
        }

        public String getTncContent() {
            return tncContent;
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

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setBgUrl(String bgUrl) {
            this.bgUrl = bgUrl;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setContent(String content) {
            this.content = content;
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

        public void setDays(int days) {
            this.days = days;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHideTime(String hideTime) {
            this.hideTime = hideTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptTime(String optTime) {
            this.optTime = optTime;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTncContent(String tncContent) {
            this.tncContent = tncContent;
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
