/*
 * Forwards an InvokeMethod call to the click handler of a ConfirmOrderForScanActivity$6 instance,
 * passing the clicked View.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConfirmOrderForScanActivity$6$Invoke844d6d8ae2d07c81e294412c899401aa implements InvokeMethod {
  /**
   * The target must be a ConfirmOrderForScanActivity$6 and args[0] a View, or the cast throws.
   */
  @Override
  public Object invoke(Object _this, Object[] args) {
    ((ConfirmOrderForScanActivity$6) _this).onClick$$f66332f3aec321270bae6696444be441$$AndroidAOP((View) args[0]);
    return null;
  }
}
