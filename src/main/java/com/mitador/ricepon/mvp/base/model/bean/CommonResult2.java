package com.mitador.ricepon.mvp.base.model.bean;

import java.io.Serializable;

/**
 * 带数量的通用返回: code "1" is success, totalCount the number asked for, errorMsg the reason
 * otherwise.
 */
public class CommonResult2 implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;
    private String errorMsg;
    private int totalCount;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
