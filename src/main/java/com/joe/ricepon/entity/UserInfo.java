/*
 * Serializable member profile: id, phone, birthday, e-mail, name, sex and head image, each a plain
 * field with a getter and setter and no checks on the values.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 会员资料, filled from the values saved at login.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 0 until set, so an unfilled profile has member id 0.
     */
    private int memberId;
    private String phone;
    /**
     * The birthday as text, in whatever form it was saved.
     */
    private String birthday;
    private String email;
    private String memberName;
    /**
     * Sex as text, not as a number.
     */
    private String sex;
    /**
     * Head image reference as a String, kept as given.
     */
    private String headImg;

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
