/*
 * Lets a join point run CouponCenterActivity's share-dialog body: invoke casts the target, calls
 * that no-argument method and returns null.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CouponCenterActivity$Invokedb94dbf9f42d291329b786fd36a8aa1f implements InvokeMethod {
public Object invoke(Object target,Object[] args){
((CouponCenterActivity)target).showShareDialog$$70504d336e4b8662ade622d8ddd42487$$AndroidAOP();
return null;
}
}
