/*
 * Holds a reply with a String code, an errorMsg and a DataBean of two int counters, type0 and
 * type1. page and count are typed Object, so any reader must check their runtime type before
 * casting. data is null when unset.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

public class MainMessageBean {

    private String code;
    private DataBean data;
    private String errorMsg;
    private Object page;
    private Object count;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getPage() {
        return page;
    }

    public Object getCount() {
        return count;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    public void setCount(Object count) {
        this.count = count;
    }

    /**
     * type0 and type1 are stored independently and default to 0. Nothing here sums them or relates
     * them to count.
     */
    public static class DataBean {

        private int type0;
        private int type1;

        public int getType0() {
            return type0;
        }

        public int getType1() {
            return type1;
        }

        public void setType0(int type0) {
            this.type0 = type0;
        }

        public void setType1(int type1) {
            this.type1 = type1;
        }
    }
}
