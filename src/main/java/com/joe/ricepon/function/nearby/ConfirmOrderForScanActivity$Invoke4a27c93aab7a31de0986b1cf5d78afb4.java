/*
 * Forwards an InvokeMethod call to a ConfirmOrderForScanActivity click handler, passing args[0] as
 * the clicked View.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$Invoke4a27c93aab7a31de0986b1cf5d78afb4 implements InvokeMethod {
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((ConfirmOrderForScanActivity) _this)._lambda$onCreate$2$$76306f8839d1517f47b0f3a6b6513792$$AndroidAOP((View) args[0]);
    // Null is returned after the handler runs, so the caller gets no value back.
    return null;
  }
}
