package com.joe.ricepon.common;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BaseActivityDialogClickInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object item, Object[] args) {
    ((BaseActivity$1)item).onClick$$741f75204e80ef997738fc3d189ee6ce$$AndroidAOP((View)args[0]);
    return null;
  }
}
