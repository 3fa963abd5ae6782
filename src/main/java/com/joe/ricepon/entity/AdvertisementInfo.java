/*
 * Serializable data holder for one advertisement: a numeric id, type and sort order, plus text
 * fields for image, link, description, type, name and title. It has only getters and setters, with
 * no checks and no defaults beyond Java's.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class AdvertisementInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;
    /**
     * The numeric type and the text adType are separate fields, and nothing in this class links
     * them.
     */
    private int type;
    /**
     * Holds an ordering value only; this class does no sorting.
     */
    private int sort;
    private String adImage;
    private String adUrl;
    private String adDesc;
    private String adType;
    private String adName;
    private String adTitle;
    public String getAdDesc() {
        return adDesc;
    }

    public String getAdImage() {
        return adImage;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public int getId() {
        return id;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

}
