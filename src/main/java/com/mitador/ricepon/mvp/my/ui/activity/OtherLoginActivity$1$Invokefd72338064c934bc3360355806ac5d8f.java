package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Lets the AOP library run host's click handler; args[0] must be a View.
 */
public class OtherLoginActivity$1$Invokefd72338064c934bc3360355806ac5d8f implements InvokeMethod {
  @Override
  public Object invoke(Object host, Object[] args) {
    // The woven body is looked up by name: OtherLoginActivity is in the sources unwoven.
    try {
        java.lang.reflect.Method m = host.getClass().getDeclaredMethod("onClick$$08191105695e523f534a58a3186753f3$$AndroidAOP", android.view.View.class);
        m.setAccessible(true);
        m.invoke(host, args[0]);
    } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
    }
    return null;
  }
}
