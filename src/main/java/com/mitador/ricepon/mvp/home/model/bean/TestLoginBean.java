/*
 * Holds a login response: a success flag, a server time value, and a data part with a token and
 * the user's record. The types are plain holders with getters and setters, nested from
 * TestLoginBean to DataBean to UserBean, and they do no checking of their own.
 */
package com.mitador.ricepon.mvp.home.model.bean;

/**
 * description: 用户登录实体类
 */
public class TestLoginBean {

    private DataBean data;
    /**
     * A boolean that reads false when never set, so an unset response looks unsuccessful to
     * isSuccess.
     */
    private boolean success;
    /**
     * A double, which holds every whole number up to 2^53 (9007199254740992) exactly, so a
     * whole-number value can be cast to long without loss.
     */
    private double sysTime;

    public DataBean getData() {
        return data;
    }

    public double getSysTime() {
        return sysTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSysTime(double sysTime) {
        this.sysTime = sysTime;
    }

    public static class DataBean {

        /**
         * Null until setToken is called; nothing here checks its form.
         */
        private String token;
        private UserBean user;

        public String getToken() {
            return token;
        }

        public UserBean getUser() {
            return user;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String createBy;
            private String createTime;
            private String email;
            /**
             * Ids and status are doubles, so comparing them with int values works by widening.
             * Turning one back into an int or long needs a cast: (long) 42.0 gives 42, and a
             * fractional value such as 42.7 is truncated to 42.
             */
            private double groupId;
            private double id;
            private double merchantsId;
            private String mobile;
            private double parentId;
            private double status;
            private String updateBy;
            private String updateTime;
            private String userName;
            public String getCreateBy() {
                return createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getEmail() {
                return email;
            }

            public double getGroupId() {
                return groupId;
            }

            public double getId() {
                return id;
            }

            public double getMerchantsId() {
                return merchantsId;
            }

            public String getMobile() {
                return mobile;
            }

            public double getParentId() {
                return parentId;
            }

            public double getStatus() {
                return status;
            }

            public String getUpdateBy() {
                return updateBy;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getUserName() {
                return userName;
            }

            public void setCreateBy(String createBy) {
                this.createBy = createBy;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setGroupId(double groupId) {
                this.groupId = groupId;
            }

            public void setId(double id) {
                this.id = id;
            }

            public void setMerchantsId(double merchantsId) {
                this.merchantsId = merchantsId;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setParentId(double parentId) {
                this.parentId = parentId;
            }

            public void setStatus(double status) {
                this.status = status;
            }

            public void setUpdateBy(String updateBy) {
                this.updateBy = updateBy;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }
        }
    }
}
