/*
 * Collects the fields a registration request needs across two screens and moves them between
 * activities as a Parcelable. writeToParcel flattens the fields, and CREATOR rebuilds an object
 * through the protected Parcel constructor. Both sides walk the same fixed order of seven strings
 * followed by one int, so a field added on one side must be added at the same position on the
 * other.
 */
package com.mitador.ricepon.mvp.login.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a registration sends: phone, its country, the SMS code that proved it, the password, and
 * the personal data filled in on CompletePersonalDataActivity. Parcelable, to travel from
 * RegisterActivity to CompletePersonalDataActivity.
 */
public class RegisterReqBean implements Parcelable {
    private String countryId;
    private String phone;
    private String code;
    private String password;
    private String memberName;
    private String birthday;
    private String email;
    /**
     * An int, so a bean that is never given a sex carries 0 through the parcel.
     */
    private int sex;

    public RegisterReqBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes; reading one step out of order would
     * hand every later value to the wrong field.
     */
    protected RegisterReqBean(Parcel in) {
        countryId = in.readString();
        phone = in.readString();
        code = in.readString();
        password = in.readString();
        memberName = in.readString();
        birthday = in.readString();
        email = in.readString();
        sex = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild the object from a
     * Parcel or an Intent extra; newArray serves typed arrays.
     */
    public static final Creator<RegisterReqBean> CREATOR = new Creator<RegisterReqBean>() {
        @Override
        public RegisterReqBean createFromParcel(Parcel in) {
            return new RegisterReqBean(in);
        }

        @Override
        public RegisterReqBean[] newArray(int size) {
            return new RegisterReqBean[size];
        }
    };

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed here, since writeString and readString carry null through
        // unchanged.
        dest.writeString(countryId);
        dest.writeString(phone);
        dest.writeString(code);
        dest.writeString(password);
        dest.writeString(memberName);
        dest.writeString(birthday);
        dest.writeString(email);
        dest.writeInt(sex);
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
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

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
