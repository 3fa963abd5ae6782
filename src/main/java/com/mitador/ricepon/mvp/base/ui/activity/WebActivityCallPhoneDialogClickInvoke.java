package com.mitador.ricepon.mvp.base.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WebActivityCallPhoneDialogClickInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object target, Object[] args) {
    // The target is the anonymous dialog listener, which has no name in source.
    try {
        target.getClass().getMethod("onClick$$37dcc2f84ef5020951988199e6201de5$$AndroidAOP", View.class).invoke(target, args[0]);
    } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
    }
    return null;
  }
}
