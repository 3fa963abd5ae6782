/*
 * Unpacks the join point's argument array for the title-click body. It casts the target to
 * FoodFineItemAdapter, unboxes args[0] as isExpanded and args[1] as the group position, casts
 * args[2] to View, and calls lambda$getGroupView$1. It returns null because that method is void.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FoodFineItemAdapter$Invoke560435d1e588596ac74aff0cd2859fb2 implements InvokeMethod {

  @Override
  public Object invoke(Object  joinPointObject, Object[] args) {
    FoodFineItemAdapter obj = (FoodFineItemAdapter) joinPointObject;
    obj.lambda$getGroupView$1$$aee8312fec54221f2bbbe5d5f574d441$$AndroidAOP(Conversions.booleanValue(args[0]) , Conversions.intValue(args[1]) , (View) args[2] );
    return null;
  }
}
