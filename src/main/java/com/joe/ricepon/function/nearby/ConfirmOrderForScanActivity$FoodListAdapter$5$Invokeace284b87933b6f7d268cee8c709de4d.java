/*
 * Forwards an InvokeMethod call to the click handler of a
 * ConfirmOrderForScanActivity$FoodListAdapter$5 instance.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$FoodListAdapter$5$Invokeace284b87933b6f7d268cee8c709de4d implements InvokeMethod {
  /**
   * Only args[0] is read, cast to View; if _this is not a FoodListAdapter$5, a ClassCastException
   * is thrown.
   */
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((ConfirmOrderForScanActivity$FoodListAdapter$5) _this).onClick$$7d9489656b1eb873d5e215f1fb808ab8$$AndroidAOP((View) args[0]);
    return null;
  }
}
