package com.mitador.ricepon.mvp.home.model.bean;

/**
 * 餐厅收藏状态: count is above 0 when the member has the restaurant among the favourites.
 */
public class CollecteState {
    private String code;
    private String errorMsg;
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
