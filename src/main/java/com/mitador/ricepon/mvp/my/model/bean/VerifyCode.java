/*
 * Plain bean for a verification-code response: a String status code, an error message, an int flag
 * and an SMS text, each with only a getter and setter.
 */
package com.mitador.ricepon.mvp.my.model.bean;

public class VerifyCode {

    private String code;
    private String errorMsg;
    /**
     * An int, not a boolean, so it reads as 0 when never set.
     */
    private int isShow;
    private String sms;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getSms() {
        return sms;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }
}
