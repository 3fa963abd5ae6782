/*
 * Forwards an InvokeMethod call to another ConfirmOrderForScanActivity click handler, with _this
 * as the activity and args[0] as the View.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$Invoke2a44380196f80bc037eaaa19d4042233 implements InvokeMethod {
  /**
   * A mismatched target or argument type throws ClassCastException.
   */
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((ConfirmOrderForScanActivity) _this)._lambda$initView$5$$76306f8839d1517f47b0f3a6b6513792$$AndroidAOP((View) args[0]);
    return null;
  }
}
