package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Lets the AOP library run host's click handler; args[0] must be a View.
 */
public class OtherLoginActivity$2$Invoke89eb8d14b883f83bb0fa5a2c9268a018 implements InvokeMethod {
  @Override
  public Object invoke(Object host, Object[] args) {
    // The woven body is looked up by name: OtherLoginActivity is in the sources unwoven.
    try {
        java.lang.reflect.Method m = host.getClass().getDeclaredMethod("onClick$$7273cba21724fc8e9408d31b3c37d392$$AndroidAOP", android.view.View.class);
        m.setAccessible(true);
        m.invoke(host, args[0]);
    } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
    }
    return null;
  }
}
