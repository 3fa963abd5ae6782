package com.joe.ricepon.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 选中的图片: the file path and its decoded bitmap. The bitmap is not serialized.
 */
public class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imagePath;
    private transient Bitmap bitmap;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
