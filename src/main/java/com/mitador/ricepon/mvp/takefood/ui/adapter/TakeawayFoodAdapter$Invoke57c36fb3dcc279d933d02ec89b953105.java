/*
 * Lets the join point run the discount-icon click handler: invoke casts args[0] to a View, calls
 * the static handler and returns null because the handler is void.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TakeawayFoodAdapter$Invoke57c36fb3dcc279d933d02ec89b953105 implements InvokeMethod {
  @Override
  public Object invoke(Object ajpObject, Object[] args) {
    TakeawayFoodAdapter._lambda$onBindViewHolder$0$$aff3dabd3808b5813904adec240a0354$$AndroidAOP((View) args[0]);
    return null;
  }
}
