/*
 * Lets a join point run EvaluateActivity's click body: invoke casts the target and the first
 * argument, calls that method and returns null.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class EvaluateActivity$Invoke2e53d17aa74a62f428219cda3f3d898e implements InvokeMethod {
public Object invoke(Object target,Object[] args){
((EvaluateActivity)target).onClick$$c5c7ac63261dddbeec2597d6282fbaa9$$AndroidAOP((View) args[0]);
return null;
}
}
