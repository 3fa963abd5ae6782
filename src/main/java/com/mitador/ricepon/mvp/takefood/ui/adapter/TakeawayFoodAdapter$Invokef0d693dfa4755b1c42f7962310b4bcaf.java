/*
 * Lets the join point run the food-name click handler: invoke casts args[0] to the food bean and
 * args[1] to the View, matching the order the wrapper stores them, calls the static handler and
 * returns null because it is void.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.view.View;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TakeawayFoodAdapter$Invokef0d693dfa4755b1c42f7962310b4bcaf implements InvokeMethod {
  @Override
  public Object invoke(Object ajpObject, Object[] args) {
    TakeawayFoodAdapter._lambda$onBindViewHolder$1$$465a9e2384ca3c735f42018d2c12d07e$$AndroidAOP((RestaurantInfoAndFood.FoodBean.FoodsBean) args[0],(View) args[1]);
    return null;
  }
}
