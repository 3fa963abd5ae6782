/*
 * Holds one delivery address for a member, with city and area as numeric ids, their names in three
 * language fields, and a position String. getLatitude and getLongitude split dimensionMap on a
 * comma each time they run, with no caching. toString prints every stored field except isScope.
 */
package com.joe.ricepon.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class ReceiptAddressInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * id is a String here, while memberId, city and area are ints.
     */
    private String id;
    private int isdefault;
    private int memberId;
    private String memberName;
    private String receiver;
    private int sex;
    private String phone;
    private int city;
    private int area;
    private String cityCn;
    private String areaCn;
    private String cityEn;
    private String areaEn;
    private String cityTw;
    private String areaTw;
    /**
     * Read by both coordinate getters as two numbers joined by one comma, longitude first, for
     * example "113.5,22.1".
     */
    private String dimensionMap;
    private String currentAddress;
    private String address;
    private int type;

    /**
     * Starts false and changes only through setScope; it is left out of the toString output.
     */
    private boolean isScope = false;

    public String getAddress() {
        return address;
    }

    public int getArea() {
        return area;
    }

    public String getAreaCn() {
        return areaCn;
    }

    public String getAreaEn() {
        return areaEn;
    }

    public String getAreaTw() {
        return areaTw;
    }

    public int getCity() {
        return city;
    }

    public String getCityCn() {
        return cityCn;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getCityTw() {
        return cityTw;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public String getDimensionMap() {
        return dimensionMap;
    }

    public String getId() {
        return id;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public double getLatitude() {
        // TextUtils.isEmpty is true for null or a zero-length string, so an unset position yields
        // 0.0 instead of a NullPointerException.
        if (TextUtils.isEmpty(dimensionMap)) {
            return 0.0;
        } else {
            // The exact text "(null),(null)" also yields 0.0. Any other text is parsed, so a
            // string without a comma leaves latLng with one entry, and index 1 throws
            // ArrayIndexOutOfBoundsException.
            if (dimensionMap.equals("(null),(null)")) {
                return 0.0;
            }
            String[] latLng = dimensionMap.split(",");
            // Takes the part after the first comma, so "113.5,22.1" gives 22.1. parseDouble trims
            // surrounding spaces, but non-numeric text throws NumberFormatException, and any parts
            // after a second comma are ignored.
            return Double.parseDouble(latLng[1]);
        }
    }

    public double getLongitude() {
        if (TextUtils.isEmpty(dimensionMap)) {
            return 0.0;
        } else {
            if (dimensionMap.equals("(null),(null)")) {
                return 0.0;
            }
            // Same split as getLatitude but taking index 0, so "113.5,22.1" gives 113.5; with no
            // comma, the whole string is parsed as one number.
            String[] latLng = dimensionMap.split(",");
            return Double.parseDouble(latLng[0]);
        }
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPhone() {
        return phone;
    }

    public String getReceiver() {
        return receiver;
    }

    public int getSex() {
        return sex;
    }

    public int getType() {
        return type;
    }

    public boolean isScope() {
        return isScope;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAreaCn(String areaCn) {
        this.areaCn = areaCn;
    }

    public void setAreaEn(String areaEn) {
        this.areaEn = areaEn;
    }

    public void setAreaTw(String areaTw) {
        this.areaTw = areaTw;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCityCn(String cityCn) {
        this.cityCn = cityCn;
    }

    public void setCityEn(String cityEn) {
        this.cityEn = cityEn;
    }

    public void setCityTw(String cityTw) {
        this.cityTw = cityTw;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setDimensionMap(String dimensionMap) {
        this.dimensionMap = dimensionMap;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setScope(boolean scope) {
        isScope = scope;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Null String fields print as null inside the quotes, for example id='null', and numeric
        // fields left unset print 0.
        return "ReceiptAddressInfo{" +
                "id='" + id + '\'' +
                ", isdefault=" + isdefault +
                ", memberId=" + memberId +
                ", memberName='" + memberName + '\'' +
                ", receiver='" + receiver + '\'' +
                ", sex=" + sex +
                ", phone='" + phone + '\'' +
                ", city=" + city +
                ", area=" + area +
                ", cityCn='" + cityCn + '\'' +
                ", areaCn='" + areaCn + '\'' +
                ", cityEn='" + cityEn + '\'' +
                ", areaEn='" + areaEn + '\'' +
                ", cityTw='" + cityTw + '\'' +
                ", areaTw='" + areaTw + '\'' +
                ", dimensionMap='" + dimensionMap + '\'' +
                ", currentAddress='" + currentAddress + '\'' +
                ", address='" + address + '\'' +
                ", type=" + type +
                '}';
    }
}
