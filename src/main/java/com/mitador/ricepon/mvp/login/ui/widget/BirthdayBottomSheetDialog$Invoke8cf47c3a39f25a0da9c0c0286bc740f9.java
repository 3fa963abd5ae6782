/*
 * Calls BirthdayBottomSheetDialog's suffixed click body directly on the cast target, with args[0]
 * cast to View. It always returns null.
 */
package com.mitador.ricepon.mvp.login.ui.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BirthdayBottomSheetDialog$Invoke8cf47c3a39f25a0da9c0c0286bc740f9 implements InvokeMethod{
  @Override
  public Object invoke(Object target,Object[] args){
    ((BirthdayBottomSheetDialog) target).onClick$$51677f94e325105fc1d04a3bb55c5ec8$$AndroidAOP((View)args[0]);return null;
  }
}
