/*
 * Lets the join point run the close handler of OrderDetailWebActivity$1: it ignores $obj, casts
 * args[0] to DialogUtils and args[1] to View, and returns null.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.joe.ricepon.util.DialogUtils;

public class OrderDetailWebActivity$1$Invoke62e11812541912902481bf661fde75e5 implements InvokeMethod {
  @Override
  public Object invoke(Object $obj, Object[] args) {
    OrderDetailWebActivity$1._lambda$initLayout$0$$0c8b53f6525129115356ca6aa71d5923$$AndroidAOP((DialogUtils)args[0], (View)args[1]);
    return null;
  }
}
