/*
 * Holds the paged response that BaseService.getAppClause emits, whose data list carries resource
 * records. Paging counters sit next to a code and errorMsg pair and the list of DataBean entries,
 * and nothing here checks that the counters agree with the list size. Every field is read and
 * written through plain getters and setters, and getters return stored references as they are, so
 * changing a returned list changes this object.
 */
package com.mitador.ricepon.mvp.base.model.bean;

import java.util.List;

public class ClauseInfo {

    /**
     * Primitive counters start at 0 and stay 0 unless set, so a reported 0 cannot be told apart
     * from a value that never arrived.
     */
    private int totalRowNum;
    private int totalPageNum;
    private int curPageNum;
    private int pageSize;
    /**
     * code and errorMsg stay null until set, so callers need a null check before comparing them.
     */
    private String code;
    private String errorMsg;
    /**
     * The list stays null, not empty, until it is set, so iterate only after a null check.
     */
    private List<DataBean> data;

    public int getTotalRowNum() {
        return totalRowNum;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getCurPageNum() {
        return curPageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setTotalRowNum(int totalRowNum) {
        this.totalRowNum = totalRowNum;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public void setCurPageNum(int curPageNum) {
        this.curPageNum = curPageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
     * One resource record; being a static nested class, it needs no enclosing ClauseInfo instance
     * to exist.
     */
    public static class DataBean {

        private int id;
        private int customerId;
        private String customerName;
        private String createBy;
        /**
         * The three time values are typed Object, so callers must test the runtime type before
         * casting, and each is null when unset.
         */
        private Object createTime;
        /**
         * createTimes, updateTimes and optTimes are int fields kept apart from the Object time
         * fields and set independently; nothing keeps each pair in step.
         */
        private int createTimes;
        private String updateBy;
        private Object updateTime;
        private int updateTimes;
        private Object optTime;
        private int optTimes;
        /**
         * isBase and type are plain ints with no range check, so any int value is stored as given.
         */
        private int isBase;
        private String resourceName;
        private String description;
        private String alias;
        private String content;
        private String sid;
        private int type;
        private int brandId;

        public int getId() {
            return id;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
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

        public String getUpdateBy() {
            return updateBy;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public int getUpdateTimes() {
            return updateTimes;
        }

        public Object getOptTime() {
            return optTime;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public int getIsBase() {
            return isBase;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getDescription() {
            return description;
        }

        public String getAlias() {
            return alias;
        }

        /**
         * Returns the content string exactly as stored, or null when none was set.
         */
        public String getContent() {
            return content;
        }

        public String getSid() {
            return sid;
        }

        public int getType() {
            return type;
        }

        public int getBrandId() {
            return brandId;
        }

        /**
         * Setters store values without validation and overwrite whatever was there before.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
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

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateTimes(int updateTimes) {
            this.updateTimes = updateTimes;
        }

        public void setOptTime(Object optTime) {
            this.optTime = optTime;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setIsBase(int isBase) {
            this.isBase = isBase;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Like every other setter here, accepts any int, including 0 and negative values.
         */
        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }
    }
}
