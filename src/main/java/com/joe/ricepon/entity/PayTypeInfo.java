/*
 * Holds one payment choice with an id, a name, a default marker and remarks, plus a checked flag
 * that the caller sets separately.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so Java computes one from the class shape, and
 * adding or removing fields changes it.
 */
public class PayTypeInfo implements Serializable {
    private int id;
    private String payName;
    private long isdefault;
    private String remarks;
    private boolean checked;

    public int getId() {
        return id;
    }

    public long getIsdefault() {
        return isdefault;
    }

    public String getPayName() {
        return payName;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsdefault(long isdefault) {
        this.isdefault = isdefault;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
