/*
 * Bridges the join point's invoke call to the static food-name click body, casting args[0] to the
 * food bean and args[1] to the View, ignoring object and returning null.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.view.View;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TakeawayFoodListAdapter$Invoke0763f77a60238673f816eaab785cfe62 implements InvokeMethod{
    @Override
    public Object invoke(Object object, Object[] args) {
        TakeawayFoodListAdapter._lambda$getView$1$$224f8396168c6ecc3c194fb539c637fe$$AndroidAOP((RestaurantInfoAndFood.FoodBean.FoodsBean) args[0], (View) args[1]);
        return null;
    }
}
