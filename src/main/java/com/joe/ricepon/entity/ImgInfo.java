/*
 * Serializable wrapper around one product image URL, with a getter and setter.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

/**
 * 商品图片
 */
public class ImgInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
