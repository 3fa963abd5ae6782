package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Lets the AOP library run host's click handler; args[0] must be a View.
 */
public class OtherLoginActivity$1$Invokefd72338064c934bc3360355806ac5d8f implements InvokeMethod {
  @Override
  public Object invoke(Object host, Object[] args) {
    ((OtherLoginActivity$1) host).onClick$$08191105695e523f534a58a3186753f3$$AndroidAOP((android.view.View) args[0]);
    return null;
  }
}
