/*
 * Holds the parsed reply of the FlatbedLoginService login posts: a string code, an untyped page
 * value, an error message and a list of DataBean rows. It is a plain mutable bean with no checks.
 * Every setter stores its argument and every getter returns the stored reference, so a list taken
 * from getData or getImgeList is the same object the bean holds.
 */
package com.mitador.ricepon.mvp.login.model.bean;

import java.util.List;

public class FlatvbedLoginResult {

    private String code;
    private Object page;
    private String errorMsg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public Object getPage() {
        return page;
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

    public void setPage(Object page) {
        this.page = page;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each row carries a restaurant id, a user id, a status and a list of image strings. An unset
     * int field reads 0 and an unset list reads null.
     */
    public static class DataBean {

        private int restaurantId;
        private int userId;
        private int status;
        private List<String> imgeList;

        public int getRestaurantId() {
            return restaurantId;
        }

        public int getUserId() {
            return userId;
        }

        public int getStatus() {
            return status;
        }

        public List<String> getImgeList() {
            return imgeList;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setImgeList(List<String> imgeList) {
            this.imgeList = imgeList;
        }
    }
}
