package com.joe.ricepon.function.membercard.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Runs the listener's click body for the join point; args[0] is the clicked view.
 */
public class CardAdapterClickInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] args) {
    ((CardAdapter$1) obj).onClick$$09502d5df2cac3ab31c8d224ee165cab$$AndroidAOP((View) args[0]);
    return null;
  }
}
