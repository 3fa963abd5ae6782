/*
 * Lets the join point run PrintingActivity's real title-bar click body: it casts the target and
 * first argument, then returns null because that body is void.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintingActivity$Invokeb3b5cbbb5215badafd3cef1c25f3280b implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] objArr) {
    ((PrintingActivity) obj).titleBarClick$$addb36f0e6575c4a861546c6cabb7930$$AndroidAOP((View)objArr[0]);
    return null;
  }
}
