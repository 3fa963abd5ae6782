/*
 * Lets a join point run CouponCenterActivity's click body: invoke casts the target and first
 * argument, calls that method and returns null.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CouponCenterActivity$Invoke4f2dcdf2d288e8c38dc939aaa4dd6ebe implements InvokeMethod {
public Object invoke(Object target,Object[] args){
((CouponCenterActivity)target).onClick$$95e60fc559466140b8133c5e68b49724$$AndroidAOP((View) args[0]);
return null;
}
}
