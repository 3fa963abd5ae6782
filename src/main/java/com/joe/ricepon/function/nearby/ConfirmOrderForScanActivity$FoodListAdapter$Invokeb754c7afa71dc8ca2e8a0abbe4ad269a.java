/*
 * Routes an InvokeMethod call to a static click handler on
 * ConfirmOrderForScanActivity.FoodListAdapter.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$FoodListAdapter$Invokeb754c7afa71dc8ca2e8a0abbe4ad269a implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] args) {
    // The handler is static, so _this is never read; only args[0] is used, cast to View.
    ConfirmOrderForScanActivity.FoodListAdapter._lambda$getView$0$$1b2efc2d86ec1350698b79064557520e$$AndroidAOP((View) args[0]);
    return null;
  }
}
