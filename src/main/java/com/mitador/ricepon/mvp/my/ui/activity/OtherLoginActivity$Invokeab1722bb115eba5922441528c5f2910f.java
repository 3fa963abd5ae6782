package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Runs the settings click handler from initData on host; args[0] must be a View.
 */
public class OtherLoginActivity$Invokeab1722bb115eba5922441528c5f2910f implements InvokeMethod {
  @Override
  public Object invoke(Object host, Object[] args) {
    // The woven body is looked up by name: OtherLoginActivity is in the sources unwoven.
    try {
        java.lang.reflect.Method m = host.getClass().getDeclaredMethod("_lambda$initData$1$$59b399b6a8c0624507a69d97b7b8740f$$AndroidAOP", android.view.View.class);
        m.setAccessible(true);
        m.invoke(host, args[0]);
    } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
    }
    return null;
  }
}
