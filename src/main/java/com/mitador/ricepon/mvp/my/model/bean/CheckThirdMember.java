package com.mitador.ricepon.mvp.my.model.bean;

/**
 * Whether a platform account is still free: code "1" when no member has bound it yet.
 */
public class CheckThirdMember {
    private String code;
    private String errorMsg;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
