package com.mitador.ricepon.mvp.base.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WebActivityCallPhoneDialogClickInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object target, Object[] args) {
    ((WebActivity$MyWebViewClient$2$1) target).onClick$$37dcc2f84ef5020951988199e6201de5$$AndroidAOP((View) args[0]);
    return null;
  }
}
