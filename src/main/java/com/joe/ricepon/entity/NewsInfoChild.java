/*
 * Serializable news or ad entry with a numeric id, an image and a title, each with a getter and
 * setter.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 资讯/广告一条: id, image and title, as listed in NewsInfo's ads.
 */
public class NewsInfoChild implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    /**
     * Image reference as text, kept as received.
     */
    private String adImage;
    private String adTitle;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdImage() {
        return adImage;
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}
