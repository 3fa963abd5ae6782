package com.mitador.ricepon.mvp.base.model.bean;

import java.io.Serializable;

/**
<<<<<<< HEAD
 * A reply that carries a count: numeric code (1 is success), errorMsg, and the count in data,
 * e.g. the number of prizes a member has won in a game.
=======
 * 带数量的通用返回: code "1" is success, totalCount the number asked for, errorMsg the reason
 * otherwise.
>>>>>>> shared
 */
public class CommonResult2 implements Serializable {
    private static final long serialVersionUID = 1L;

<<<<<<< HEAD
    private int code;
    private String errorMsg;
    private int data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

=======
    private String code;
    private String errorMsg;
    private int totalCount;

    public String getCode() {
        return code;
    }

>>>>>>> shared
    public String getErrorMsg() {
        return errorMsg;
    }

<<<<<<< HEAD
    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
=======
    public int getTotalCount() {
        return totalCount;
>>>>>>> shared
    }
}
