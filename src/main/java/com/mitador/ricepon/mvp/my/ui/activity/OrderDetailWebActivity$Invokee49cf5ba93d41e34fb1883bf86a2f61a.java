/*
 * Lets the join point run the cancel dialog's click handler on the OrderDetailWebActivity passed
 * as $obj. It converts args[0] with Conversions.stringValue and casts args[1] to View.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class OrderDetailWebActivity$Invokee49cf5ba93d41e34fb1883bf86a2f61a implements InvokeMethod {
  @Override
  public Object invoke(Object $obj, Object[] args) {
    ((OrderDetailWebActivity)$obj)._lambda$cancelOrderDialog$0$$681395d99fde1787d297a8a56382b589$$AndroidAOP(Conversions.stringValue(args[0]), (View)args[1]);
    return null;
  }
}
