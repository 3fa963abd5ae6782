package com.joe.ricepon.common;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseActivityDialogClickInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object item, Object[] args) {
    // The target is the anonymous DialogListener, which has no name in source.
    try {
        item.getClass().getMethod("onClick$$741f75204e80ef997738fc3d189ee6ce$$AndroidAOP", View.class).invoke(item, args[0]);
    } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
    }
    return null;
  }
}
