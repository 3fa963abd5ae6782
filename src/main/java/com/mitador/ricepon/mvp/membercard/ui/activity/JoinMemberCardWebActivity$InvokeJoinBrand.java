/*
 * Unboxes args[0] to an int with Conversions.intValue, runs the activity's joinBrand body with it
 * as check, and returns null to the join point.
 */
package com.mitador.ricepon.mvp.membercard.ui.activity;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JoinMemberCardWebActivity$InvokeJoinBrand implements InvokeMethod {
  @Override
  public Object invoke(Object target, Object[] args) {
    JoinMemberCardWebActivity targetObject = (JoinMemberCardWebActivity)target;
    targetObject.joinBrand$$e4a48e458e563f9bf4d7d47079f897c8$$AndroidAOP(Conversions.intValue(args[0]));
    return null;
  }
}
