/*
 * Forwards an InvokeMethod call to the click handler of a
 * ConfirmOrderForScanActivity$FoodListAdapter$4 instance, passing the clicked View.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$FoodListAdapter$4$Invokeb3462495042e80bf5541aca4e16b7eaf implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((ConfirmOrderForScanActivity$FoodListAdapter$4) _this).onClick$$87a04074b664eaee323f9f2ad5f49a2f$$AndroidAOP((View) args[0]);
    // Null is returned after the handler runs, so no value goes back to the caller.
    return null;
  }
}
