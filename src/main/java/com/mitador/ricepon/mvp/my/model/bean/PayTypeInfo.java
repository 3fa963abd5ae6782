/*
 * Holds a response with a string code, an error message, a page number and one DataBean with an
 * order's amount, ids, status values and a list of PayTypeBean options. Each method only reads or
 * writes one field, so no rule links the fields; for example, setStatus and setRemain accept any
 * int. The payType list is shared by reference through its getter and setter, so toggling checked
 * on an element taken from getPayType changes this object's own data.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import java.util.List;

public class PayTypeInfo {

    private String code;
    private DataBean data;
    private String errorMsg;
    /**
     * Reads 0 when never set, the same as an explicit page 0.
     */
    private int page;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getPage() {
        return page;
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

    public void setPage(int page) {
        this.page = page;
    }

    public static class DataBean {

        /**
         * Stored as a binary double, so arithmetic on such values can show extra digits; for
         * example, 0.1 + 0.2 prints as 0.30000000000000004.
         */
        private double amount;
        private int id;
        private int orderType;
        private int remain;
        private int restaurantId;
        private String restaurantName;
        private int status;
        /**
         * Independent boolean that defaults to false; nothing in this class ties it to status or
         * orderType.
         */
        private boolean openNewRestaurantPayment;

        private String appleToken;
        /**
         * Null until setPayType is called; the list passed in is kept as it is, so duplicate or
         * empty lists pass through untouched.
         */
        private List<PayTypeBean> payType;

        public double getAmount() {
            return amount;
        }

        public String getAppleToken() {
            return appleToken;
        }

        public int getId() {
            return id;
        }

        public int getOrderType() {
            return orderType;
        }

        public List<PayTypeBean> getPayType() {
            return payType;
        }

        public int getRemain() {
            return remain;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public String getRestaurantName() {
            return restaurantName;
        }

        public int getStatus() {
            return status;
        }

        public boolean isOpenNewRestaurantPayment() {
            return openNewRestaurantPayment;
        }

        public void setOpenNewRestaurantPayment(boolean openNewRestaurantPayment) {
            this.openNewRestaurantPayment = openNewRestaurantPayment;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setAppleToken(String appleToken) {
            this.appleToken = appleToken;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPayType(List<PayTypeBean> payType) {
            this.payType = payType;
        }

        public void setRemain(int remain) {
            this.remain = remain;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public void setRestaurantName(String restaurantName) {
            this.restaurantName = restaurantName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * One payment option whose fields are independent of each other and of the enclosing
         * DataBean.
         */
        public static class PayTypeBean {
            private int id;
            /**
             * A long, so getIsdefault returns a number rather than a boolean, and no range of
             * values is enforced.
             */
            private long isdefault;
            private String payName;
            /**
             * payName2 and payName3 are separate strings from payName and stay null unless set on
             * their own.
             */
            private String payName2;
            private String payName3;
            private String remarks;
            /**
             * Written only through setChecked, one entry at a time; nothing here clears the flag
             * on other entries, so keeping a single option checked across the list is up to the
             * caller.
             */
            private boolean checked;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public int getId() {
                return id;
            }

            public long getIsdefault() {
                return isdefault;
            }

            public String getPayName() {
                return payName;
            }

            public String getPayName2() {
                return payName2;
            }

            public String getPayName3() {
                return payName3;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsdefault(long isdefault) {
                this.isdefault = isdefault;
            }

            public void setPayName(String payName) {
                this.payName = payName;
            }

            public void setPayName2(String payName2) {
                this.payName2 = payName2;
            }

            public void setPayName3(String payName3) {
                this.payName3 = payName3;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }
        }
    }
}
