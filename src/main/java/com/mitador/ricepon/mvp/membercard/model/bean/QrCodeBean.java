/*
 * Holds a QR code page response: a code, two strings named qrcode and quickMark, and an error
 * message. Its accessors only store and return them. code defaults to 0 and the strings to null,
 * and nothing here decodes or renders either string.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

/**
 * 二维码页面bean
 */
public class QrCodeBean {

    private int code;
    private String qrcode;
    private String quickMark;
    private String errorMsg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public String getQuickMark() {
        return quickMark;
    }

    public void setQuickMark(String quickMark) {
        this.quickMark = quickMark;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
