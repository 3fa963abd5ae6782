/*
 * Unpacks the join point's argument array for the group OK-button body. It casts the target to
 * FoodFineItemAdapter, unboxes args[0] as isExpanded, casts args[1] to View, and calls
 * lambda$getGroupView$2. It returns null because that method returns nothing.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FoodFineItemAdapter$Invoke9a3c473ff7460ab94dbcf774995778e0 implements InvokeMethod {

  @Override
  public Object invoke(Object  joinPointObject, Object[] args) {
    FoodFineItemAdapter obj = (FoodFineItemAdapter) joinPointObject;
    obj.lambda$getGroupView$2$$600688f7639f8c7daa9ae48a397a8f98$$AndroidAOP(Conversions.booleanValue(args[0]) , (View) args[1] );
    return null;
  }
}
