/*
 * Forwards an InvokeMethod call to the adapter's reduce-food handler. It casts obj to
 * CartSelectFoodAdapter, args[0] to the food bean and args[1] to the clicked view, then returns
 * null.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CartSelectFoodAdapter$InvokeReduceFood implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((CartSelectFoodAdapter)obj)._lambda$getView$5$$d1afa3d2a20548965550a4c31385256a$$AndroidAOP((RestaurantInfoAndFood.FoodBean.FoodsBean) args[0], (View) args[1]);
        return null;
    }
}
