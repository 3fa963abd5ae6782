/*
 * Carries either a clicked food or a clicked food fine item, together with an int type code. Each
 * constructor fills just one of the two beans, so a receiver has to read the one that matches how
 * the event was built.
 */
package com.mitador.ricepon.mvp.home.model.event;

import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;

public class AddFoodFineEvent {
    private int type;
    private RestaurantInfoAndFood.FoodBean.FoodsBean currentClickFood;
    private FoodFineItem.DataBean currentClickFoodFine;

    /**
     * currentClickFoodFine stays null with this constructor.
     */
    public AddFoodFineEvent(int type,RestaurantInfoAndFood.FoodBean.FoodsBean currentClickFood) {
        this.type = type;
        this.currentClickFood = currentClickFood;
    }

    /**
     * currentClickFood stays null with this constructor.
     */
    public AddFoodFineEvent(int type, FoodFineItem.DataBean currentClickFoodFine) {
        this.type = type;
        this.currentClickFoodFine = currentClickFoodFine;
    }

    public RestaurantInfoAndFood.FoodBean.FoodsBean getCurrentClickFood() {
        return currentClickFood;
    }

    public FoodFineItem.DataBean getCurrentClickFoodFine() {
        return currentClickFoodFine;
    }

    public int getType() {
        return type;
    }
}
