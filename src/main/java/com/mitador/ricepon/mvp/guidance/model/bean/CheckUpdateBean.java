/*
 * Holds the version-check response: a status code, an error message, an operate number and an
 * update path. Each is read and written through plain getters and setters with no checks or
 * defaults.
 */
package com.mitador.ricepon.mvp.guidance.model.bean;

/**
 * ================================================
 * 更新效果参数
 * ================================================
 */
public class CheckUpdateBean {
    private String code;
    private String errorMsg;
    /**
     * The presenter acts only when operate is above 1. A value of 3 with no usable path exits the
     * app, and values of 1 or less are ignored.
     */
    private int operate;// 2:根据接口路径升级 3:强制更新
    private String updatePath;

    public String getCode() {
        return code;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getOperate() {
        return operate;
    }
    public String getUpdatePath() {
        return updatePath;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }
}
