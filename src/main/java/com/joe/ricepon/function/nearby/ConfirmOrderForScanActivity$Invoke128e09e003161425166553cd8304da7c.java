/*
 * Forwards an InvokeMethod call to a click handler on a ConfirmOrderForScanActivity instance,
 * casting args[0] to View.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$Invoke128e09e003161425166553cd8304da7c implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((ConfirmOrderForScanActivity) _this)._lambda$initView$3$$76306f8839d1517f47b0f3a6b6513792$$AndroidAOP((View) args[0]);
    // Null is returned once the handler finishes, whatever the handler does with the View.
    return null;
  }
}
