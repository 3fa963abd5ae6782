/*
 * Holds a payment reply with an int code, an error message and a data payload typed as Object,
 * plus a static DataBean holding a pair of QR code strings. Because data accepts any object,
 * nothing here ties it to DataBean, so a caller who wants the QR strings has to check and cast
 * what getData returns.
 */
package com.mitador.ricepon.mvp.my.model.bean;

public class HsbcPayBean {

    /**
     * Stays 0 until setCode runs, so a 0 from getCode cannot tell an unset code from a received
     * one.
     */
    private int code;
    private Object data;
    private String errorMsg;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public static class DataBean {

        private String qrCode;
        private String qrCodeUrl;

        public String getQrCode() {
            return qrCode;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }
    }
}
