package com.mitador.ricepon.mvp.my.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Lets the AOP library run faceBookAuthorize's body on host; returns null.
 */
public class OtherLoginActivity$Invoke85cbec8be203a1309204ad6ff5ef6f11 implements InvokeMethod {
  @Override
  public Object invoke(Object host, Object[] args) {
    // The woven body is looked up by name: OtherLoginActivity is in the sources unwoven.
    try {
        java.lang.reflect.Method m = host.getClass().getDeclaredMethod("faceBookAuthorize$$2be629a898f8eb0bcd18055f43445260$$AndroidAOP");
        m.setAccessible(true);
        m.invoke(host);
    } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
    }
    return null;
  }
}
