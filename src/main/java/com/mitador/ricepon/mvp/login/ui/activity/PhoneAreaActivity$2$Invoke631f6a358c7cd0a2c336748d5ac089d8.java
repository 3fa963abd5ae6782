package com.mitador.ricepon.mvp.login.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Runs the listener's click body with args[0] as the View. Returns null because the body is void.
 */
public class PhoneAreaActivity$2$Invoke631f6a358c7cd0a2c336748d5ac089d8 implements InvokeMethod{
  @Override
  public Object invoke(Object target,Object[] args){
    ((PhoneAreaActivity$2) target).onClick$$044852f38f7668fd2b83fef3aeeff3a7$$AndroidAOP((View)args[0]);return null;
  }
}
