/*
 * Routes an InvokeMethod call to a static FoodListAdapter handler that takes a food item and the
 * clicked View.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$FoodListAdapter$Invokee52e43209e0ecebf8832ad484685a8e9 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] args) {
    // Argument order matters: args[0] must be a FoodsBean and args[1] a View, while _this is
    // unused.
    ConfirmOrderForScanActivity.FoodListAdapter._lambda$getView$1$$df8e6b89dc28249ff8a7c656c9b6e77d$$AndroidAOP((RestaurantInfoAndFood.FoodBean.FoodsBean) args[0],(View) args[1]);
    return null;
  }
}
