/*
 * Invoker the join point calls to run the presenter's tv_clear click body, casting that to
 * RestaurantPresenter and args[0] to View.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RestaurantPresenter$Invoke4cfa0eb9573e50a0dcb3b3837b9565fe implements InvokeMethod {
  @Override
  public Object invoke(Object that, Object[] args) {
    ((RestaurantPresenter)that).lambda$expand$0$$278a9f23025b74ef300fcf6debe019f3$$AndroidAOP((View) args[0]);
    return null;
  }
}
