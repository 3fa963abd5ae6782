package com.mitador.ricepon.mvp.my.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Lets the AOP library run wechatAuthorize's body on host; returns null.
 */
public class OtherLoginActivity$Invokec7c6a0956bfb5cb2764d2f06a0699a67 implements InvokeMethod {
  @Override
  public Object invoke(Object host, Object[] args) {
    // The woven body is looked up by name: OtherLoginActivity is in the sources unwoven.
    try {
        java.lang.reflect.Method m = host.getClass().getDeclaredMethod("wechatAuthorize$$2be629a898f8eb0bcd18055f43445260$$AndroidAOP");
        m.setAccessible(true);
        m.invoke(host);
    } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
    }
    return null;
  }
}
