package com.mitador.ricepon.mvp.my.model.bean;

/**
 * Reply of the dial-in check used at registration: code 1 when the call was received.
 */
public class RegisterCallCode {
    private int code;
    private String errorMsg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
