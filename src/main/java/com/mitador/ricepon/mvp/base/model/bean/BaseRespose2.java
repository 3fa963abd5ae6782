/*
 * Same envelope as BaseRespose but with an int code, so a code that was never set reads as 0,
 * which is not the success value 1.
 */
package com.mitador.ricepon.mvp.base.model.bean;

import java.io.Serializable;

/**
 * 通用返回, numeric code: 1 is success, errorMsg the reason otherwise.
 */
public class BaseRespose2 implements Serializable {
    /**
     * A fixed version id keeps serialized copies compatible across builds while the fields stay
     * the same.
     */
    private static final long serialVersionUID = 1L;

    private int code;
    private String errorMsg;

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
}
