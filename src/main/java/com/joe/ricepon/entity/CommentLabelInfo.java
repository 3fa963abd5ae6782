/*
 * Serializable data holder for a comment label tied to a brand and a restaurant, with a display
 * order, a star count and a value. It has only getters and setters.
 */
package com.joe.ricepon.entity;

import java.io.Serializable;

public class CommentLabelInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private int brandId;
    /**
     * restaurantId is text while brandId is an int, so callers must treat the two ids as different
     * types.
     */
    private String restaurantId;
    private String name;
    private int seq;
    private int starCount;
    /**
     * Both name and labelName are kept, and the class sets neither from the other.
     */
    private String labelName;
    private String value;

    public int getBrandId() {
        return brandId;
    }

    public int getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getName() {
        return name;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public int getSeq() {
        return seq;
    }

    public int getStarCount() {
        return starCount;
    }

    public String getValue() {
        return value;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
