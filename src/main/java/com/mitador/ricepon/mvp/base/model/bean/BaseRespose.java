/*
 * Serializable response envelope whose status code is text, so a code of "1" is matched by string
 * equality and not by number.
 */
package com.mitador.ricepon.mvp.base.model.bean;

import java.io.Serializable;

/**
 * 通用返回: code "1" is success, errorMsg the reason otherwise.
 */
public class BaseRespose implements Serializable {
    /**
     * A fixed version id keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
