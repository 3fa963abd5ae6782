/*
 * Invoker for the clear icon's click body: casts that to RestaurantPresenter and args[0] to View,
 * and returns null for the void body.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RestaurantPresenter$Invoke63e86b48931d2bb3b207622669baf594 implements InvokeMethod {
  @Override
  public Object invoke(Object that, Object[] args) {
    ((RestaurantPresenter)that).lambda$expand$1$$278a9f23025b74ef300fcf6debe019f3$$AndroidAOP((View) args[0]);
    return null;
  }
}
