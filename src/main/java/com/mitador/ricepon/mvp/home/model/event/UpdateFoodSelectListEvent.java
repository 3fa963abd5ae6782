/*
 * Passes an updated selection list along with the food that was changed last. Both are kept as the
 * given references and can be replaced through setters.
 */
package com.mitador.ricepon.mvp.home.model.event;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;

import java.util.ArrayList;

public class UpdateFoodSelectListEvent {
    /**
     * Raw ArrayList: the element type is not fixed here, so readers cast what they take out.
     */
    private ArrayList list;
    private RestaurantInfoAndFood.FoodBean.FoodsBean lastModifyFood;

    public UpdateFoodSelectListEvent(ArrayList list, RestaurantInfoAndFood.FoodBean.FoodsBean lastModifyFood) {
        this.list = list;
        this.lastModifyFood = lastModifyFood;
    }

    public RestaurantInfoAndFood.FoodBean.FoodsBean getLastModifyFood() {
        return lastModifyFood;
    }

    public ArrayList getList() {
        return list;
    }

    public void setLastModifyFood(RestaurantInfoAndFood.FoodBean.FoodsBean lastModifyFood) {
        this.lastModifyFood = lastModifyFood;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }
}
