package com.mitador.ricepon.mvp.my.model.bean;

/**
 * The payment link (or QR content) that the chosen online payment opens.
 */
public class PayQrcode {
    private String code;
    private String errorMsg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String links;

        public String getLinks() {
            return links;
        }
    }
}
