/*
 * Groups products under a name, with cols and height kept as Strings exactly as set.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductListInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String groupName;
    private String cols;
    private String height;
    private ArrayList<ProductInfo> productList;

    public String getCols() {
        return cols;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getHeight() {
        return height;
    }

    /**
     * Returns the stored list, or null if it was never set; unlike ProductInfo.getImgList, it
     * makes no empty list, so callers must check for null before looping.
     */
    public ArrayList<ProductInfo> getProductList() {
        return productList;
    }

    public void setCols(String cols) {
        this.cols = cols;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setProductList(ArrayList<ProductInfo> productList) {
        this.productList = productList;
    }
}
