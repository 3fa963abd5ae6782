/*
 * Bridges the clause-click join point to its body. It casts the target back to
 * MainSmallCardAdapter, unboxes args[0] as the position and casts args[1] to View, then returns
 * null because the body is void.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainSmallCardAdapterClauseClickInvoke implements InvokeMethod{
  @Override
  public Object invoke(Object targetObj, Object[] args) {
    MainSmallCardAdapter targetTmp = (MainSmallCardAdapter)targetObj;
    targetTmp.lambda$onBindViewHolder$1$$8c72a3df35435827400d4438da7d292a$$AndroidAOP(Conversions.intValue(args[0]),View.class.cast(args[1]));
    return null;
  }
}
