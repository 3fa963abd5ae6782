package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * A located position, sent as the "myLocation" extra of the nearby location broadcast.
 */
public class LbsLocation implements Serializable {
    private static final long serialVersionUID = 1L;
    private double latitude;
    private double longitude;
    private String address;

    public LbsLocation() {
    }

    public LbsLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
