/*
 * Invoke bridge that the activity's onClick join point uses to call the real click handler on
 * target, cast to IntegralMallActivity, with args[0] as the View.
 */
package com.joe.ricepon.function.membercard;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class IntegralMallActivity$Invokeeb487fa863fede0190f6a3252a06fd03 implements InvokeMethod{
@Override
public Object invoke( Object target,  Object[] args){
((IntegralMallActivity)target).onClick$$84cbc93b2aba34221f5ca9e41ae84edc$$AndroidAOP((View)args[0]);
return null;
}
}
