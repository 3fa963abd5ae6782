/*
 * Casts the join-point target to JoinMemberCardWebActivity and runs its startToMainActivity body
 * with no arguments, always returning null.
 */
package com.mitador.ricepon.mvp.membercard.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JoinMemberCardWebActivity$InvokeStartToMainActivity implements InvokeMethod {
  @Override
  public Object invoke(Object target, Object[] args) {
    JoinMemberCardWebActivity targetObject = (JoinMemberCardWebActivity)target;
    targetObject.startToMainActivity$$572aa4370629764be5c035b4fd03c44e$$AndroidAOP();
    return null;
  }
}
