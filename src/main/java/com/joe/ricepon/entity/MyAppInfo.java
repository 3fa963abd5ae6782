/*
 * Describes an app installed on the device: its sort position, package name, label and icon. It is
 * not Serializable, and its Drawable could not be written out.
 */
package com.joe.ricepon.entity;

import android.graphics.drawable.Drawable;

/**
 * 本机安装的应用: name, package, icon and its place in the wanted order.
 */
public class MyAppInfo {
    /**
     * Place in the wanted order, 0 until set.
     */
    private int sort;
    private String packageName;
    private String appName;
    private Drawable image;

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getImage() {
        return image;
    }

    public void setImage(Drawable image) {
        this.image = image;
    }
}
