/*
 * Holds a reply with one top-level success flag and server time, plus a list of per-item results.
 * Each item has its own code, id, message and an ExchangeCoupon.DataBean coupon record.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

import java.util.List;

public class BatchExchangeCoupon {


    private boolean success;
    private long sysTime;
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public long getSysTime() {
        return sysTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * One entry of the batch, whose code and msg describe that item alone. Nothing here ties an
     * item's code to the top-level success flag. Note that id is an int here, while the nested
     * coupon's id is a long.
     */
    public static class DataBeanX {

        private int code;
        private int id;
        private String msg;
        private ExchangeCoupon.DataBean data;

        public int getCode() {
            return code;
        }

        public ExchangeCoupon.DataBean getData() {
            return data;
        }

        public int getId() {
            return id;
        }

        public String getMsg() {
            return msg;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(ExchangeCoupon.DataBean data) {
            this.data = data;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


    }
}
