/*
 * Forwards an InvokeMethod call to a ConfirmOrderForScanActivity click handler, passing args[0] as
 * the clicked View.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$Invokee5e7a33ef6bbe34218d10682a8fff961 implements InvokeMethod {
  /**
   * _this must be the activity itself, and args[0] must be a View or the cast fails.
   */
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((ConfirmOrderForScanActivity) _this)._lambda$initView$4$$76306f8839d1517f47b0f3a6b6513792$$AndroidAOP((View) args[0]);
    return null;
  }
}
