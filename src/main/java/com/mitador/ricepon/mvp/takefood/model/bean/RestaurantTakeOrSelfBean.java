/*
 * Holds a response with a code string, an error message and a DataBean describing a restaurant's
 * takeaway and self-pickup settings and its order counters. The accessors only store and return
 * values, so the limits described on the fields are not enforced here, and any comparison of
 * orderCount with the two limits happens outside this class. Its DataBean has the same fields as
 * CheckTakeawayOrderLimit.DataBean but is a separate type.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

public class RestaurantTakeOrSelfBean {

    private String code;
    /**
     * Null until setData runs, so check getData for null before reading it.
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

        private int allowreply;
        private int id;

        //限制堂食的次数，超过次数之后，需先将订单支付之后，才判断下一单外卖次数是否超过限制。
        private int limitreminderNumber;
        private int menuService;//1:允许点外卖 2: 只允许先下单堂食在补单外卖
        /**
         * These ints default to 0, so to any reader a limit that was never set looks the same as a
         * limit of zero.
         */
        private int orderCount;//累计次数
        private int orderLimitationNumber;//限制外卖的次数，如果当前下单次数超过当次数的限制，将下单失败
        private String restaurantImg;
        private String restaurantName;
        /**
         * Primitive boolean, so a value that was never set reads as false and pickup appears not
         * allowed.
         */
        private boolean ziquSerice;//true 允许自取

        public int getAllowreply() {
            return allowreply;
        }

        public int getId() {
            return id;
        }

        public int getLimitreminderNumber() {
            return limitreminderNumber;
        }

        public int getMenuService() {
            return menuService;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public int getOrderLimitationNumber() {
            return orderLimitationNumber;
        }

        public String getRestaurantImg() {
            return restaurantImg;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        public boolean isZiquSerice() {
            return ziquSerice;
        }

        public void setAllowreply(int allowreply) {
            this.allowreply = allowreply;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLimitreminderNumber(int limitreminderNumber) {
            this.limitreminderNumber = limitreminderNumber;
        }

        /**
         * Accepts any int; codes other than the two noted on the field are stored unchanged.
         */
        public void setMenuService(int menuService) {
            this.menuService = menuService;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public void setOrderLimitationNumber(int orderLimitationNumber) {
            this.orderLimitationNumber = orderLimitationNumber;
        }

        public void setRestaurantImg(String restaurantImg) {
            this.restaurantImg = restaurantImg;
        }

        public void setRestaurantName(String restaurantName) {
            this.restaurantName = restaurantName;
        }

        public void setZiquSerice(boolean ziquSerice) {
            this.ziquSerice = ziquSerice;
        }
    }
}
