/*
 * Bridges an AOP join point to MemberCardDialog's renamed click body by casting the target and its
 * first argument, and returns null because the method is void.
 */
package com.joe.ricepon.function.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MemberCardDialog$Invoke22180638f38780b34a8b27bd90db16dd implements InvokeMethod {
  @Override
  public Object invoke(Object object, Object[] args) {
    ((MemberCardDialog)object)
        .onClick$$2086b83230633018a63f52213fa30a42$$AndroidAOP((View)args[0]);
    return null;
  }
}
