/*
 * Handles the success view's completed button: casts the target to the activity, passes args[0] as
 * a View into that click body, and returns null.
 */
package com.mitador.ricepon.mvp.membercard.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JoinMemberCardWebActivity$InvokeCompletedButtonClick implements InvokeMethod {
  @Override
  public Object invoke(Object target, Object[] args) {
    JoinMemberCardWebActivity targetObject = (JoinMemberCardWebActivity)target;
    targetObject.lambda$showJoinSuccessView$2$$93e2863204417db2721d59c2d949f444$$AndroidAOP((android.view.View) args[0]);
    return null;
  }
}
