package com.mitador.ricepon.mvp.my.model.bean;

/**
 * The WeChat Pay request of an order: payInfo is handed to WXPay as it is.
 */
public class WeChatReqPayInfo {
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
        private String payInfo;

        public String getPayInfo() {
            return payInfo;
        }
    }
}
