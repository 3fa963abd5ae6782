/*
 * Gathers what order confirmation needs: a menu type, a restaurant id and details, the selected
 * food beans and a list of ScanOrderFoodInfo entries. All five values come in through the
 * constructor, and each also has a setter, so a receiver can replace any of them after the event
 * is created. The two lists are stored as the given references, so later additions or removals by
 * the sender show up through the getters.
 */
package com.mitador.ricepon.mvp.home.model.event;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.joe.ricepon.entity.ScanOrderFoodInfo;

import java.util.ArrayList;

public class IntentConfirmOrderEvent {
    private int menuType;
    private String restaurantId;
    private RestaurantDetails.DataBean restaurantDetails;
    /**
     * Held by reference: the event and its sender share this list.
     */
    private ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foodsBeanArrayList;
    private ArrayList<ScanOrderFoodInfo> scanOrderFoodInfoArrayList;

    public IntentConfirmOrderEvent(int menuType, String restaurantId,
                                   RestaurantDetails.DataBean restaurantDetails,
                                   ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foodsBeanArrayList,
                                   ArrayList<ScanOrderFoodInfo> scanOrderFoodInfoArrayList) {
        // No value is checked here, so null lists or ids pass straight through to the getters.
        this.menuType = menuType;
        this.restaurantId = restaurantId;
        this.restaurantDetails = restaurantDetails;
        this.foodsBeanArrayList = foodsBeanArrayList;
        this.scanOrderFoodInfoArrayList = scanOrderFoodInfoArrayList;
    }

    public ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> getFoodsBeanArrayList() {
        return foodsBeanArrayList;
    }

    public int getMenuType() {
        return menuType;
    }

    public RestaurantDetails.DataBean getRestaurantDetails() {
        return restaurantDetails;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public ArrayList<ScanOrderFoodInfo> getScanOrderFoodInfoArrayList() {
        return scanOrderFoodInfoArrayList;
    }

    public void setFoodsBeanArrayList(ArrayList<RestaurantInfoAndFood.FoodBean.FoodsBean> foodsBeanArrayList) {
        this.foodsBeanArrayList = foodsBeanArrayList;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public void setRestaurantDetails(RestaurantDetails.DataBean restaurantDetails) {
        this.restaurantDetails = restaurantDetails;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setScanOrderFoodInfoArrayList(ArrayList<ScanOrderFoodInfo> scanOrderFoodInfoArrayList) {
        this.scanOrderFoodInfoArrayList = scanOrderFoodInfoArrayList;
    }
}
