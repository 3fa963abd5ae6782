/*
 * Lets the join point run OrderWebActivity's back-click handler on $obj, casting args[0] to View
 * and returning null.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class OrderWebActivity$Invokec0e73d617931c9afbff622c3aa14543b implements InvokeMethod {
  @Override
  public Object invoke(Object $obj, Object[] args) {
    ((OrderWebActivity)$obj)._lambda$initTopBar$0$$8fabe3578881ec930593fc4eb3405f2d$$AndroidAOP((View)args[0]);
    return null;
  }
}
