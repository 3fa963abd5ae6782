/*
 * Lets the join point run PrintingActivity's real onClick body: it casts the target and first
 * argument to a View, then returns null because that body is void.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintingActivity$Invokef5c4a844af2a9d93dd41f7b7e87a898f implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objArr) {
    ((PrintingActivity) obj).onClick$$addb36f0e6575c4a861546c6cabb7930$$AndroidAOP((View)objArr[0]);
    return null;
  }
}
