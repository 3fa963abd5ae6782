/*
 * Carries the fields of one table booking as a plain data holder, with no logic: each field is
 * read and written only through its own getter and setter. Unset String fields stay null and unset
 * int fields stay 0, so a request built without setting, say, numberOfKidChairs carries 0 for it.
 */
package com.mitador.ricepon.mvp.home.model.bean.request;

/**
 * 订座请求: sent as JSON under "paramJson" by book/doBookings.
 */
public class DoBookRequest {
    private String id;
    private String customerName;
    private String phone;
    private String email;
    /**
     * A plain String; no format is checked here, so the caller must supply the text the server
     * accepts.
     */
    private String datetime;
    /**
     * No range check: 0 or a negative size is stored as given.
     */
    private int groupSize;
    private int numberOfKidChairs;
    /**
     * An int code; this class defines no meaning for its values.
     */
    private int gender;
    private String note;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getGroupSize() {
        return groupSize;
    }

    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    public int getNumberOfKidChairs() {
        return numberOfKidChairs;
    }

    public void setNumberOfKidChairs(int numberOfKidChairs) {
        this.numberOfKidChairs = numberOfKidChairs;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
