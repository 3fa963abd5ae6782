/*
 * Holds the version-check response that BaseService.checkAppVersion emits: a code, an errorMsg, an
 * update path string and an int operate value, all read and written through plain accessors.
 */
package com.mitador.ricepon.mvp.base.model.bean;

public class checkAppVersion {

    private String code;
    private String updatePath;
    private String errorMsg;
    /**
     * operate starts at 0 when unset, and no range check is applied to it.
     */
    private int operate;

    public String getCode() {
        return code;
    }

    public String getUpdatePath() {
        return updatePath;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getOperate() {
        return operate;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setUpdatePath(String updatePath) {
        this.updatePath = updatePath;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setOperate(int operate) {
        this.operate = operate;
    }
}
