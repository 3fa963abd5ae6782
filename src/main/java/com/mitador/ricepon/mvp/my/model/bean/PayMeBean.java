/*
 * Holds the result of a payment request as plain mutable fields. The outer object has a success
 * flag, an error-code string, a system time and a nested DataBean of request details. Two more
 * nested types hold an error message and its list of error entries. Each method only reads or
 * writes one field, so there is no validation, no required call order and no state shared beyond
 * each instance's own fields. Unset object fields read back as null and unset primitives as zero
 * or false, so callers must check data for null before reading through it.
 */
package com.mitador.ricepon.mvp.my.model.bean;

import java.util.List;

public class PayMeBean {

    /**
     * Null until setData is called; getData returns the same DataBean reference, so changes made
     * through it show up in this object.
     */
    private DataBean data;
    private String errCode;  //失败则为ErrCode对象
    /**
     * Stored as a raw long with no unit conversion; an unset value and an explicit zero both read
     * back as 0 and cannot be told apart.
     */
    private long sysTime;
    /**
     * Defaults to false, so a new instance reads as unsuccessful until setSuccess(true) is called.
     */
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public String getErrCode() {
        return errCode;
    }

    public long getSysTime() {
        return sysTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Request details in which every field except effectiveDuration is a String, so amounts, times
     * and codes keep the exact text they were given and any parsing is left to the caller.
     */
    public static class DataBean {

        private String appFailCallback;
        private String appLink;
        private String appSuccessCallback;
        private String createdTime;
        private String currencyCode;
        /**
         * Plain int with no unit attached in this class; it reads 0 when never set.
         */
        private int effectiveDuration;
        private String notificationUri;
        private String paymentRequestId;
        private String statusCode;
        private String statusDescription;
        /**
         * Kept as text rather than a number, so a value such as "10.50" keeps its trailing zero
         * and no rounding happens here.
         */
        private String totalAmount;
        private String webLink;

        public String getAppFailCallback() {
            return appFailCallback;
        }

        public String getAppLink() {
            return appLink;
        }

        public String getAppSuccessCallback() {
            return appSuccessCallback;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public int getEffectiveDuration() {
            return effectiveDuration;
        }

        public String getNotificationUri() {
            return notificationUri;
        }

        public String getPaymentRequestId() {
            return paymentRequestId;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public String getStatusDescription() {
            return statusDescription;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getWebLink() {
            return webLink;
        }

        public void setAppFailCallback(String appFailCallback) {
            this.appFailCallback = appFailCallback;
        }

        public void setAppLink(String appLink) {
            this.appLink = appLink;
        }

        public void setAppSuccessCallback(String appSuccessCallback) {
            this.appSuccessCallback = appSuccessCallback;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setEffectiveDuration(int effectiveDuration) {
            this.effectiveDuration = effectiveDuration;
        }

        public void setNotificationUri(String notificationUri) {
            this.notificationUri = notificationUri;
        }

        public void setPaymentRequestId(String paymentRequestId) {
            this.paymentRequestId = paymentRequestId;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public void setStatusDescription(String statusDescription) {
            this.statusDescription = statusDescription;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setWebLink(String webLink) {
            this.webLink = webLink;
        }
    }

    /**
     * Pairs one message with a list of ErrorsBean entries; errors stays null until setErrors is
     * called, and an empty list is stored as given, so readers should handle both the null and the
     * empty case.
     */
    public static class ErrCode {

        private String message;
        private List<ErrorsBean> errors;

        public String getMessage() {
            return message;
        }

        public List<ErrorsBean> getErrors() {
            return errors;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /**
         * Keeps the caller's list object itself rather than a copy, so adding to that list later
         * changes what getErrors returns.
         */
        public void setErrors(List<ErrorsBean> errors) {
            this.errors = errors;
        }
    }

    /**
     * One error entry, as a code and description pair of plain strings with no checks on either.
     */
    public static class ErrorsBean {

        private String errorCode;
        private String errorDescription;

        public String getErrorCode() {
            return errorCode;
        }

        public String getErrorDescription() {
            return errorDescription;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public void setErrorDescription(String errorDescription) {
            this.errorDescription = errorDescription;
        }
    }
}
