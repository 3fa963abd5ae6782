package com.mitador.ricepon.mvp.base.model.bean;

import java.io.Serializable;

/**
 * A reply that carries a count: numeric code (1 is success), errorMsg, and the count in data,
 * e.g. the number of prizes a member has won in a game.
 */
public class CommonResult2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code;
    private String errorMsg;
    private int data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
