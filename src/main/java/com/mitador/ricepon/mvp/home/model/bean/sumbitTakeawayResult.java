package com.mitador.ricepon.mvp.home.model.bean;

/** Answer of placing a takeaway or pick-up order: code "1" and the new order's id. */
public class sumbitTakeawayResult {
    private String code;
    private String errorMsg;
    private int orderId;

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

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
}
