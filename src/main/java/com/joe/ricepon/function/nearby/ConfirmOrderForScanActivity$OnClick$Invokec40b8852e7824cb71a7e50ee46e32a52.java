/*
 * Forwards an InvokeMethod call to the click handler of a ConfirmOrderForScanActivity.OnClick
 * instance, passing args[0] as the View.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$OnClick$Invokec40b8852e7824cb71a7e50ee46e32a52 implements InvokeMethod {
  /**
   * Only the first argument is read, so any extra entries in args are ignored.
   */
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((ConfirmOrderForScanActivity.OnClick) _this).onClick$$993a6e297effe4873e363ddf854f5f2f$$AndroidAOP((View) args[0]);
    return null;
  }
}
