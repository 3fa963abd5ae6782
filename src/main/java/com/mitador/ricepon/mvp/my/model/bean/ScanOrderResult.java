/*
 * Holds the parsed result of an order-scan request: an outer envelope with a status code, error
 * message and an untyped page value, plus a nested payload of order, restaurant, QR-code and share
 * details. Both levels are plain mutable beans with a getter and setter per field and no logic, so
 * any checks on the values happen in the code that reads them.
 */
package com.mitador.ricepon.mvp.my.model.bean;

public class ScanOrderResult {

    /**
     * The status code is a String, so callers must compare it as text, not as a number.
     */
    private String code;
    /**
     * Stays null until set, so readers should check it before going into the payload.
     */
    private DataBean data;
    private String errorMsg;
    /**
     * Declared as Object, so its contents carry no compile-time type, and readers must cast or
     * inspect it before use.
     */
    private Object page;
    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getPage() {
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

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * A static nested class, so instances can be created without an enclosing ScanOrderResult.
     */
    public static class DataBean {

        /**
         * Every int field defaults to 0 and every String field to null when it is never set, so an
         * unset value looks the same as a real 0.
         */
        private int count;
        /**
         * This field and the two below hold flags as ints rather than booleans, so callers compare
         * them against numbers.
         */
        private int isFirst;
        private int isOwner;
        private int isTimeOut;
        private int orderId;
        private String orderType;
        private int person;
        private String qrCodeContent;
        private String qrcode;
        private int registerShare;
        private int restaurantId;
        /**
         * Stored as a double, so amounts are subject to binary floating-point rounding.
         */
        private double serviceCharge;
        /**
         * This object holds several similar share and QR strings side by side (qrCodeContent and
         * qrcode, shareCodeContent and sharecode), so use the exact getter for the one you need.
         */
        private String shareCodeContent;
        private String shareContext;
        private String shareUrl;
        private String sharecode;
        private int status;
        private int summaryId;

        public int getCount() {
            return count;
        }

        public int getIsFirst() {
            return isFirst;
        }

        public int getIsOwner() {
            return isOwner;
        }

        public int getIsTimeOut() {
            return isTimeOut;
        }

        public int getOrderId() {
            return orderId;
        }

        public String getOrderType() {
            return orderType;
        }

        public int getPerson() {
            return person;
        }

        public String getQrCodeContent() {
            return qrCodeContent;
        }

        public String getQrcode() {
            return qrcode;
        }

        public int getRegisterShare() {
            return registerShare;
        }

        public int getRestaurantId() {
            return restaurantId;
        }

        public double getServiceCharge() {
            return serviceCharge;
        }

        public String getShareCodeContent() {
            return shareCodeContent;
        }

        public String getShareContext() {
            return shareContext;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getSharecode() {
            return sharecode;
        }

        public int getStatus() {
            return status;
        }

        public int getSummaryId() {
            return summaryId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIsFirst(int isFirst) {
            this.isFirst = isFirst;
        }

        public void setIsOwner(int isOwner) {
            this.isOwner = isOwner;
        }

        public void setIsTimeOut(int isTimeOut) {
            this.isTimeOut = isTimeOut;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPerson(int person) {
            this.person = person;
        }

        public void setQrCodeContent(String qrCodeContent) {
            this.qrCodeContent = qrCodeContent;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setRegisterShare(int registerShare) {
            this.registerShare = registerShare;
        }

        public void setRestaurantId(int restaurantId) {
            this.restaurantId = restaurantId;
        }

        public void setServiceCharge(double serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setShareCodeContent(String shareCodeContent) {
            this.shareCodeContent = shareCodeContent;
        }

        public void setShareContext(String shareContext) {
            this.shareContext = shareContext;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setSharecode(String sharecode) {
            this.sharecode = sharecode;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSummaryId(int summaryId) {
            this.summaryId = summaryId;
        }
    }
}
