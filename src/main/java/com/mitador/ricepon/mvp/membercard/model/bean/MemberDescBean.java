/*
 * Holds a response with a success flag, a sysTime value and a nested record of an id and describe
 * text. The accessors only store and return values: success defaults to false and data to null
 * until set. Neither class implements Serializable.
 */
package com.mitador.ricepon.mvp.membercard.model.bean;

public class MemberDescBean {

    private boolean success;
    private DataBean data;
    /**
     * A long with no unit conversion applied here.
     */
    private long sysTime;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public long getSysTime() {
        return sysTime;
    }

    public void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public static class DataBean {

        private int id;
        private String describeText;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDescribeText() {
            return describeText;
        }

        public void setDescribeText(String describeText) {
            this.describeText = describeText;
        }
    }
}
