/*
 * Calls AddCardClickListener's click body from its join point. It casts the target back to the
 * listener and args[0] to View, then returns null because the body returns void.
 */
package com.joe.ricepon.function.membercard.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MemberCardAdapterClickInvoke implements InvokeMethod{
  @Override
  public Object invoke(Object targetObj, Object[] args) {
    MemberCardAdapter.AddCardClickListener targetTmp = (MemberCardAdapter.AddCardClickListener)targetObj;
    targetTmp.onClick$$15a0bb5b5d768a9f4d879cd79e14dbe3$$AndroidAOP(View.class.cast(args[0]));
    return null;
  }
}
