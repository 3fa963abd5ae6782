package com.joe.ricepon.function.membercard.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Runs the listener's click body for the join point; args[0] is the clicked view.
 */
public class CardAdapterClickInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] args) {
    // The target is an anonymous listener, which has no name in source.
    try {
        obj.getClass().getMethod("onClick$$09502d5df2cac3ab31c8d224ee165cab$$AndroidAOP", android.view.View.class).invoke(obj, args[0]);
    } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
    }
    return null;
  }
}
