/*
 * Holds the reply of joinBrand and updateWallet in JoinMemberCardService: an int code with
 * errorMsg, paging counters, and a list of DataBean records. The paging fields totalRowNum,
 * totalPageNum, curPageNum and pageSize are stored as given. Nothing here computes one from
 * another or checks that the list length matches pageSize.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

import java.util.List;

/**
 * 加入品牌
 */

public class JoinMember {

    private String errorMsg;
    /**
     * code is an int here, unlike the String code of FindPointAndCoupon and MainMessageBean. A
     * missing code reads as 0, which cannot be told apart from a real code of 0.
     */
    private int code;
    /**
     * For example, a reply with totalRowNum 25 and pageSize 10 needs totalPageNum 3 to be
     * consistent, but these values are taken as sent and never recomputed.
     */
    private int totalRowNum;
    private int totalPageNum;
    private int curPageNum;
    private int pageSize;
    /**
     * data stays null when the reply carries no list, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getCurPageNum() {
        return curPageNum;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPageNum() {
        return totalPageNum;
    }

    public int getTotalRowNum() {
        return totalRowNum;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCurPageNum(int curPageNum) {
        this.curPageNum = curPageNum;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPageNum(int totalPageNum) {
        this.totalPageNum = totalPageNum;
    }

    public void setTotalRowNum(int totalRowNum) {
        this.totalRowNum = totalRowNum;
    }

    /**
     * One record of the reply. Every id-like field (id, brandId and customerId) is an int, so
     * values above 2147483647 cannot be held, unlike the long ids of ExchangeCoupon.DataBean.
     */
    public static class DataBean {

        private int id;
        private int brandId;
        private String alias;
        private String content;
        private String createBy;
        /**
         * createTime, optTime and updateTime are typed Object, so readers must check the runtime
         * type before casting. Each sits beside a separate int field (createTimes, optTimes and
         * updateTimes) that is stored independently.
         */
        private Object createTime;
        private int createTimes;
        private int customerId;
        private String customerName;
        private String description;
        /**
         * isBase is an int, not a boolean, so any truth test must compare it to a value rather
         * than use it directly.
         */
        private int isBase;
        private Object optTime;
        private int optTimes;
        private String resourceName;
        private String sid;
        private int type;
        private String updateBy;
        private Object updateTime;
        private int updateTimes;

        public String getAlias() {
            return alias;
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

        public Object getCreateTime() {
            return createTime;
        }

        public int getCreateTimes() {
            return createTimes;
        }

        public int getCustomerId() {
            return customerId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public int getIsBase() {
            return isBase;
        }

        public Object getOptTime() {
            return optTime;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getSid() {
            return sid;
        }

        public int getType() {
            return type;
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

        public void setAlias(String alias) {
            this.alias = alias;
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

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimes(int createTimes) {
            this.createTimes = createTimes;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBase(int isBase) {
            this.isBase = isBase;
        }

        public void setOptTime(Object optTime) {
            this.optTime = optTime;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setResourceName(String resourceName) {
            this.resourceName = resourceName;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setType(int type) {
            this.type = type;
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
    }
}
