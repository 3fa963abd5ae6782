/*
 * Holds the response for one order's pickup or delivery details: a code string, an error message
 * and a DataBean with the address, map coordinates, phone numbers, times, a take number, and
 * status and payment codes. Every member is a plain getter or setter with no validation or
 * conversion, so values come out exactly as they went in. Unset ints read as 0 and unset strings
 * as null.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

public class FetchSelfOrderInfoBean {

    private String code;
    /**
     * Null until setData runs, so check getData for null before reading any order details.
     */
    private DataBean data;
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class DataBean {

        private String address;
        /**
         * mapx and mapy are kept as text, so converting them to numbers for a map is up to the
         * caller, and a null or non-numeric value is not rejected here.
         */
        private String mapx;
        private String mapy;
        /**
         * orderPayType and status are raw int codes whose meanings are not defined in this class.
         * Like orderType, each reads as 0 when never set, and 0 is neither of the orderType codes
         * noted below.
         */
        private int orderPayType;

        //改字段:2表示自取，3表示外卖
        private int orderType;
        private String phone;
        /**
         * restTime, submitTime and takeTime are plain strings, so no date or time format is
         * enforced and any parsing is left to the reader.
         */
        private String restTime;
        private String restaurantPhone;
        private int status;
        private String submitTime;
        private String takeNo;
        private String takeTime;

        public String getAddress() {
            return address;
        }

        public String getMapx() {
            return mapx;
        }

        public String getMapy() {
            return mapy;
        }

        public int getOrderPayType() {
            return orderPayType;
        }
        //改字段:2表示自取，3表示外卖
        public int getOrderType() {
            return orderType;
        }

        public String getPhone() {
            return phone;
        }

        public String getRestTime() {
            return restTime;
        }

        public String getRestaurantPhone() {
            return restaurantPhone;
        }

        public int getStatus() {
            return status;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getTakeNo() {
            return takeNo;
        }

        public String getTakeTime() {
            return takeTime;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setMapx(String mapx) {
            this.mapx = mapx;
        }

        public void setMapy(String mapy) {
            this.mapy = mapy;
        }

        public void setOrderPayType(int orderPayType) {
            this.orderPayType = orderPayType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRestTime(String restTime) {
            this.restTime = restTime;
        }

        public void setRestaurantPhone(String restaurantPhone) {
            this.restaurantPhone = restaurantPhone;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public void setTakeNo(String takeNo) {
            this.takeNo = takeNo;
        }

        public void setTakeTime(String takeTime) {
            this.takeTime = takeTime;
        }
    }
}
