/*
 * Invoke bridge that the grid state label's join point uses to call GridViewAdapter's static click
 * handler, with args[0] as the View; it returns null.
 */
package com.joe.ricepon.function.membercard;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class IntegralMallActivity$GridViewAdapter$Invokeb69c78ac93018352a6e9bccb157f1f86 implements InvokeMethod{
@Override
public Object invoke( Object target,  Object[] args){
IntegralMallActivity.GridViewAdapter.lambda$getView$0$$e940deada3e94649bda0cead5fd9db39$$AndroidAOP((View)args[0]);
return null;
}
}
