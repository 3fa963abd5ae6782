/*
 * Holds the food list, two rounding values and the restaurant used to start order confirmation.
 * There is no explicit constructor, so every field starts as null or 0 and is filled only through
 * its setter.
 */
package com.mitador.ricepon.mvp.home.model.event;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;

import java.util.ArrayList;

public class StartConfirmOrderActivityCarryDataEvent {

    /**
     * Raw ArrayList with no element type, so whoever reads it must cast each element to the type
     * the sender put in.
     */
    private ArrayList mSelectAndScanOrderFoods;
    private int rounding;
    private int roundingDecimal;
    private RestaurantDetails.DataBean restaurant;
    public RestaurantDetails.DataBean getRestaurant() {
        return restaurant;
    }

    public int getRounding() {
        return rounding;
    }

    public int getRoundingDecimal() {
        return roundingDecimal;
    }

    public ArrayList getSelectAndScanOrderFoods() {
        return mSelectAndScanOrderFoods;
    }

    public void setRestaurant(RestaurantDetails.DataBean restaurant) {
        this.restaurant = restaurant;
    }

    public void setRounding(int rounding) {
        this.rounding = rounding;
    }

    public void setRoundingDecimal(int roundingDecimal) {
        this.roundingDecimal = roundingDecimal;
    }

    public void setSelectAndScanOrderFoods(ArrayList selectAndScanOrderFoods) {
        mSelectAndScanOrderFoods = selectAndScanOrderFoods;
    }
}
