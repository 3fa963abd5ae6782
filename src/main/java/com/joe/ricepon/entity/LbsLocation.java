/*
 * Serializable latitude and longitude pair from a location lookup. Both are 0 until set, so 0,0
 * cannot be told apart from no result.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 定位结果
 */
public class LbsLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
