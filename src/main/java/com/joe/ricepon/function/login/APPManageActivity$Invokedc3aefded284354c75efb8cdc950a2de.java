/*
 * Adapts APPManageActivity's click body to InvokeMethod by casting the target and params[0] to a
 * View, then returns null.
 */
package com.joe.ricepon.function.login;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class APPManageActivity$Invokedc3aefded284354c75efb8cdc950a2de implements InvokeMethod{

  @Override
  public Object invoke(Object obj, Object[] params) {
    ((APPManageActivity)obj).onClick$$03252741a626d55b6b8db7b4dc1de9a1$$AndroidAOP((View)params[0]);
    return null;
  }
}
