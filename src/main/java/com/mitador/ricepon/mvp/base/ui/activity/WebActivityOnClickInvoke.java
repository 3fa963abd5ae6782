/*
 * Bridges the retry-button join point to WebActivity: invoke casts the target and View argument,
 * calls the suffixed onClick method and returns null.
 */
package com.mitador.ricepon.mvp.base.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WebActivityOnClickInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object target, Object[] args) {
    ((WebActivity) target).onClick$$da9d2e19e9ac8f233b8b69ffd53df833$$AndroidAOP((View) args[0]);
    return null;
  }
}
