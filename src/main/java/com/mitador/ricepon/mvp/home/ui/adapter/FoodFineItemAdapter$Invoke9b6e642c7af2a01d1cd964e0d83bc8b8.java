/*
 * Unpacks the join point's argument array for the child-row OK-toggle body. It casts the target to
 * FoodFineItemAdapter, unboxes args[0] as the group position, casts args[1] to View, and calls
 * lambda$initBtnOkClickListener$5. It returns null because that method is void.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FoodFineItemAdapter$Invoke9b6e642c7af2a01d1cd964e0d83bc8b8 implements InvokeMethod {

  @Override
  public Object invoke(Object  joinPointObject, Object[] args) {
    FoodFineItemAdapter obj = (FoodFineItemAdapter) joinPointObject;
    obj.lambda$initBtnOkClickListener$5$$5dbbb2dcb9752d3a86f1b6e784bbfb29$$AndroidAOP(Conversions.intValue(args[0]) , (View) args[1] );
    return null;
  }
}
