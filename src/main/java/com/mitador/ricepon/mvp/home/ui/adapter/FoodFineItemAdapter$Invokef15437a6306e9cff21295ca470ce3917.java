/*
 * Unpacks the join point's argument array for the timeline-box click body. It casts the target to
 * FoodFineItemAdapter, unboxes args[0] as isExpanded and args[1] as the group position, casts
 * args[2] to View, and calls lambda$getGroupView$0. It returns null.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FoodFineItemAdapter$Invokef15437a6306e9cff21295ca470ce3917 implements InvokeMethod {

  @Override
  public Object invoke(Object  joinPointObject, Object[] args) {
    FoodFineItemAdapter obj = (FoodFineItemAdapter) joinPointObject;
    obj.lambda$getGroupView$0$$aee8312fec54221f2bbbe5d5f574d441$$AndroidAOP(Conversions.booleanValue(args[0]) , Conversions.intValue(args[1]) , (View) args[2] );
    return null;
  }
}
