/*
 * Bundles a String operation type, an int source code and a food bean. The constructor stores a
 * copy-constructed FoodsBean rather than the caller's reference, and receivers read that new
 * instance through getCurrentClickFood.
 */
package com.mitador.ricepon.mvp.home.model.event;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;

public class FoodAddDeleteOpeartEvent {
    private RestaurantInfoAndFood.FoodBean.FoodsBean currentClickFood;
    private int fromType;
    private String type;

    public FoodAddDeleteOpeartEvent(String type,int fromType, RestaurantInfoAndFood.FoodBean.FoodsBean currentClickFood) {
        this.type = type;
        this.fromType = fromType;
        this.currentClickFood = createFoodsBean(currentClickFood);
    }

    /**
     * 复制一份数据,避免事件持有调用方的同一个对象
     */
    private RestaurantInfoAndFood.FoodBean.FoodsBean createFoodsBean(RestaurantInfoAndFood.FoodBean.FoodsBean currentClickFood) {
        // What gets copied, and how deep the copy goes, is decided by this FoodsBean constructor.
        RestaurantInfoAndFood.FoodBean.FoodsBean foodsBean= new RestaurantInfoAndFood.FoodBean.FoodsBean(currentClickFood);
        return foodsBean;
    }

    public int getFromType() {
        return fromType;
    }

    public String getType() {
        return type;
    }

    public RestaurantInfoAndFood.FoodBean.FoodsBean getCurrentClickFood() {
        return currentClickFood;
    }
}
