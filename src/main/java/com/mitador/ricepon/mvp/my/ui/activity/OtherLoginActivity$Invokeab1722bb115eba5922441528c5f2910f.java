package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Runs the settings click handler from initData on host; args[0] must be a View.
 */
public class OtherLoginActivity$Invokeab1722bb115eba5922441528c5f2910f implements InvokeMethod {
  @Override
  public Object invoke(Object host, Object[] args) {
    ((OtherLoginActivity) host)._lambda$initData$1$$59b399b6a8c0624507a69d97b7b8740f$$AndroidAOP((android.view.View) args[0]);
    return null;
  }
}
