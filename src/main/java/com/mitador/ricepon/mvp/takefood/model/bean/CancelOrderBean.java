/*
 * Carries the reply to an order state change; TakeFoodInfoPresenter reads only code and errorMsg,
 * reloading the order when code equals "1" and otherwise showing errorMsg if it is non-null.
 */
package com.mitador.ricepon.mvp.takefood.model.bean;

/** Answer of order/updateOrderState: code "1" when the order's state was changed. */
public class CancelOrderBean {
    private String code;
    private String errorMsg;
    private boolean success;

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

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
