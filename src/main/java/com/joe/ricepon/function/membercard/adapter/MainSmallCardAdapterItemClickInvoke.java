/*
 * Bridges the row-click join point to its body. It casts the target to MainSmallCardAdapter and
 * reads args by index: 0 as ViewHoder, 1 unboxed as the position, 2 as View. It returns null
 * because the body is void.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainSmallCardAdapterItemClickInvoke implements InvokeMethod{
  @Override
  public Object invoke(Object targetObj, Object[] args) {
    MainSmallCardAdapter targetTmp = (MainSmallCardAdapter)targetObj;
    targetTmp.lambda$onBindViewHolder$0$$d1bbea7fdf6068a4c99f3a850c4de06d$$AndroidAOP(MainSmallCardAdapter.ViewHoder.class.cast(args[0]),Conversions.intValue(args[1]),View.class.cast(args[2]));
    return null;
  }
}
