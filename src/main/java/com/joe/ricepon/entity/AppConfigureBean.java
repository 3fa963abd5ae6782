/*
 * Response envelope for application settings. It holds a result code and error message, a total
 * count, an account status, a list of APPConfigureInfo settings and a list of countries. Unlike
 * the settings it holds, this class is not Serializable. Its getters return the stored lists
 * themselves, or null when they were never set.
 */
package com.joe.ricepon.entity;

import java.util.List;

public class AppConfigureBean {

    /**
     * total is stored as given and is not checked against the size of data.
     */
    private int total;
    private String code;
    private String errorMsg;
    private int accountStatus;
    private List<APPConfigureInfo> data;
    private List<Country> country;

    public int getAccountStatus() {
        return accountStatus;
    }

    public String getCode() {
        return code;
    }

    public List<Country> getCountry() {
        return country;
    }

    public List<APPConfigureInfo> getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getTotal() {
        return total;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(List<Country> country) {
        this.country = country;
    }

    public void setData(List<APPConfigureInfo> data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setTotal(int total) {
        this.total = total;
    }


    /**
     * Country is an inner class, not static, so each instance is bound to an enclosing
     * AppConfigureBean. Code outside must create one as bean.new Country().
     */
    public class Country {


        private int id;
        private String name;
        private String code;
        private String imgUrl;
        private String domainName;
        /**
         * updateTime is a long and isDelete an int; this class interprets neither.
         */
        private long updateTime;
        private int isDelete;

        public String getCode() {
            return code;
        }

        public String getDomainName() {
            return domainName;
        }

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getName() {
            return name;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

}
