/*
 * Bridges the click join point to the activity's real handler by casting the target and the first
 * argument, and always returns null.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintingDetailClickInvoker implements InvokeMethod {
  @Override
  public Object invoke(Object target,Object[] args){
      ((PrintingDetailActivity)target).onClick$$43f49dd9aec479e67a3f60a22c7143ff$$AndroidAOP((View)args[0]);
    return null;
    }
}
