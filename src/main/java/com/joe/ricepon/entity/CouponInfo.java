/*
 * Coupon data that can travel both by Java serialization and as an Android Parcel between
 * components. The Parcel constructor and writeToParcel move the same nineteen values in the same
 * order. CREATOR lets the platform rebuild coupons, and arrays of them, from a Parcel. Beyond
 * getters and setters, the only logic is isNoServiceCharge, which reads the xsc flag.
 */
package com.joe.ricepon.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 优惠券信息
 */
public class CouponInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * These initial values apply to any instance, but the Parcel constructor overwrites both with
     * the values read from the Parcel.
     */
    private boolean isused = false;
    private String imgUrl;
    private String brandName;
    private String couponTypeName;
    private String beginDate;
    private String endDate;
    private String remark;
    private int couponType;
    private String couponId;
    private String couponNo;
    private double amount;
    private double discount;
    private double billMinAmount;
    private double spend;
    private int accumulate;
    private double offer = 0;

    private String updateTime;
    private int xsc;// 1 代表不需要服务费
    /**
     * This is the only constructor. Its reads must follow exactly the order and types of
     * writeToParcel, because a Parcel carries no field names and one shifted read would misalign
     * every value after it. Adding a field means adding it at the same position in both methods.
     */
    public CouponInfo(Parcel parcel) {
        id = parcel.readString();
        imgUrl = parcel.readString();
        brandName = parcel.readString();
        couponTypeName = parcel.readString();
        beginDate = parcel.readString();
        endDate = parcel.readString();
        remark = parcel.readString();
        couponType = parcel.readInt();
        couponId = parcel.readString();
        couponNo = parcel.readString();
        this.amount = parcel.readDouble();
        this.discount = parcel.readDouble();
        billMinAmount = parcel.readDouble();
        spend = parcel.readDouble();
        accumulate = parcel.readInt();
        // The boolean travels as one byte: writeToParcel writes 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        isused = parcel.readByte() == 0x00 ? false : true;
        offer = parcel.readDouble();
        updateTime = parcel.readString();
        xsc = parcel.readInt();
    }

    public int getAccumulate() {
        return accumulate;
    }

    public double getAmount() {
        return amount;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public double getBillMinAmount() {
        return billMinAmount;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public double getDiscount() {
        return discount;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public double getOffer() {
        return offer;
    }

    public String getRemark() {
        return remark;
    }

    public double getSpend() {
        return spend;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getXsc() {
        return xsc;
    }

    public boolean isIsused() {
        return isused;
    }

    /**
     * True only when xsc equals 1; 0, 2 or any other value gives false.
     */
    public boolean isNoServiceCharge() {
        return 1 == xsc;
    }

    public void setAccumulate(int accumulate) {
        this.accumulate = accumulate;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBillMinAmount(double billMinAmount) {
        this.billMinAmount = billMinAmount;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsused(boolean isused) {
        this.isused = isused;
    }

    public void setOffer(double offer) {
        this.offer = offer;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpend(double spend) {
        this.spend = spend;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setXsc(int xsc) {
        this.xsc = xsc;
    }

    /**
     * String fields may be null here; Parcel.writeString accepts null and readString returns it.
     */
    @Override
    public void writeToParcel(Parcel dest, int parcableFlags) {
        dest.writeString(id);
        dest.writeString(imgUrl);
        dest.writeString(brandName);
        dest.writeString(couponTypeName);
        dest.writeString(beginDate);
        dest.writeString(endDate);
        dest.writeString(remark);
        dest.writeInt(couponType);
        dest.writeString(couponId);
        dest.writeString(couponNo);
        dest.writeDouble(amount);
        dest.writeDouble(discount);
        dest.writeDouble(billMinAmount);
        dest.writeDouble(spend);
        dest.writeInt(accumulate);
        dest.writeByte((byte) (isused ? 0x01 : 0x00));
        dest.writeDouble(offer);
        dest.writeString(updateTime);
        dest.writeInt(xsc);
    }

    /**
     * Static accessor that returns the fixed serialization id, 1.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR field; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        // The new array is filled with nulls, not coupons.
        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
