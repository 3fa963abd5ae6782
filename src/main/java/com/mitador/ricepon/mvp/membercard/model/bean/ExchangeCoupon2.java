/*
 * Holds the same envelope as ExchangeCoupon (success, server time, and a string error code and
 * message), but with a list of ExchangeCoupon.DataBean coupon records instead of a single one. The
 * list stays null when it is never set, so callers must check it before iterating or reading its
 * size.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

import java.util.List;

public class ExchangeCoupon2 {

    private boolean success;
    private long sysTime;
    private String errCode;
    private String errMsg;
    private List<ExchangeCoupon.DataBean> data;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public List<ExchangeCoupon.DataBean> getData() {
        return data;
    }

    public long getSysTime() {
        return sysTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<ExchangeCoupon.DataBean> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }
}
