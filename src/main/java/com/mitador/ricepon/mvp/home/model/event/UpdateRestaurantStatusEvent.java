/*
 * Announces a restaurant state change with a source type code, a title and a source class name,
 * plus an optional position string and restaurant details. The long constructor fills all five
 * fields, while the short one leaves position and restaurant null, so a receiver must null-check
 * those two before use.
 */
package com.mitador.ricepon.mvp.home.model.event;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;

public class UpdateRestaurantStatusEvent {
    private String titleName;
    private int fromType;
    /**
     * Kept as a plain String; nothing here checks that it names a real class.
     */
    private String fromClassName;
    private String position;
    private RestaurantDetails.DataBean restaurant;

    /**
     * The argument order differs from the field order: fromType comes first, then titleName.
     */
    public UpdateRestaurantStatusEvent(int fromType, String titleName, String position,
                                       RestaurantDetails.DataBean restaurant, String fromClassName) {
        this.fromType = fromType;
        this.titleName = titleName;
        this.position = position;
        this.restaurant = restaurant;
        this.fromClassName = fromClassName;
    }

    public String getFromClassName() {
        return fromClassName;
    }

    public int getFromType() {
        return fromType;
    }

    public String getPosition() {
        return position;
    }

    public RestaurantDetails.DataBean getRestaurant() {
        return restaurant;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setFromClassName(String fromClassName) {
        this.fromClassName = fromClassName;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRestaurant(RestaurantDetails.DataBean restaurant) {
        this.restaurant = restaurant;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Short form: position and restaurant stay null.
     */
    public UpdateRestaurantStatusEvent(int fromType, String titleName, String fromClassName) {
        this.fromType = fromType;
        this.titleName = titleName;
        this.fromClassName = fromClassName;
    }
}
