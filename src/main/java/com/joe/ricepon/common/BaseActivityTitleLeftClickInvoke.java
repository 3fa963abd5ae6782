/*
 * Invoker for the title back-click join point: casts the target to BaseActivity and runs its
 * handler with the clicked view.
 */
package com.joe.ricepon.common;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseActivityTitleLeftClickInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object item, Object[] args) {
    ((BaseActivity)item)._lambda$initView$0$$491e954f9bdf91b89ebd76e239835883$$AndroidAOP((View)args[0]);
    return null;
  }
}
