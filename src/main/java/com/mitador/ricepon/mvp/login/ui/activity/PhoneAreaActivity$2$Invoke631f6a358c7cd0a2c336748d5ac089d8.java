/*
 * Runs the toolbar back-button listener's suffixed click body for the aspect. It looks that method
 * up on the target's own class by reflection with a View parameter, calls it with args[0], and
 * rethrows any reflection failure as a RuntimeException.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import android.view.View;

import java.lang.reflect.Method;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PhoneAreaActivity$2$Invoke631f6a358c7cd0a2c336748d5ac089d8 implements InvokeMethod{
  @Override
  public Object invoke(Object target,Object[] args){
    try {
      Method method = target.getClass().getDeclaredMethod("onClick$$044852f38f7668fd2b83fef3aeeff3a7$$AndroidAOP", View.class);
      method.setAccessible(true);
      method.invoke(target, args[0]);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
    return null;
  }
}
