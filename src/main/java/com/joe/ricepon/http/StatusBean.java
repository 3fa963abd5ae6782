/*
 * Holds one server reply. JSON mapping or the setters fill the fields, and callers read them back
 * through the getters. A caller reading a failure may need to check both errCode/errMsg and
 * code/errorMsg.
 */
package com.joe.ricepon.http;

import java.io.Serializable;

/**
 * 接口返回的统一包装: success tells the outcome, data carries the result, errCode and errMsg
 * the failure. Some endpoints answer with code and errorMsg instead; both sets are read.
 */
public class StatusBean<T> implements Serializable {

    /**
     * A fixed id keeps saved or passed copies readable after fields change. Serializing still
     * fails if data holds a type that is not Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * A primitive defaults to false, so a reply without success reads as a failure.
     */
    private boolean success;
    /**
     * 0 when the reply carries no time.
     */
    private long sysTime;
    private T data;
    private String errCode;
    private String errMsg;
    private String code;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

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
