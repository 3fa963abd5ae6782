/*
 * Holds a response made of a code string, an error message and one DataBean with a restaurant's
 * takeaway order counters and service flags. The outer class and DataBean only store and return
 * what is set, with no checks, so any value left unset reads as 0, false or null. DataBean has the
 * same fields as RestaurantTakeOrSelfBean.DataBean, but the two are separate types and cannot be
 * used in place of each other.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

public class CheckTakeawayOrderLimit {

    private String code;
    /**
     * Null until setData runs, so callers reading the counters through getData need a null check
     * first.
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
        private int limitreminderNumber;

        //1:允许点外卖 2: 只允许先下单堂食在补单外卖
        private int menuService;
        /**
         * orderCount, orderLimitationNumber and limitreminderNumber are independent ints that this
         * class never compares, so any check such as orderCount against orderLimitationNumber is
         * left to the caller.
         */
        private int orderCount;
        private int orderLimitationNumber;
        private String restaurantImg;
        private String restaurantName;
        /**
         * Primitive boolean, so a value that was never set reads as false rather than null.
         */
        private boolean ziquSerice;

        public int getAllowreply() {
            return allowreply;
        }

        public int getId() {
            return id;
        }

        //提醒外卖下单次数（消费时间同天）
        public int getLimitreminderNumber() {
            return limitreminderNumber;
        }

        //1:允许点外卖 2: 只允许先下单堂食在补单外卖
        public int getMenuService() {
            return menuService;
        }

        //已下单次数（消费时间同天）
        public int getOrderCount() {
            return orderCount;
        }

        //允许外卖下单次数（消费时间同天）
        public int getOrderLimitationNumber() {
            return orderLimitationNumber;
        }

        public String getRestaurantImg() {
            return restaurantImg;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        //true 允许自取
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
         * Accepts any int, so codes other than the two noted on the field are stored unchanged and
         * readers must handle them.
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
