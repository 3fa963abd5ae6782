/*
 * Lets the AOP join point run the dialog's renamed click handler, casting the target and first
 * argument and returning null for the void method.
 */
package com.joe.ricepon.function.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NearbyScreenDialog$Invoke6c4861e7eef1d9cfb025245bdb26af28 implements InvokeMethod {

    @Override
    public Object invoke(Object aopObject, Object[] as) {
        ((NearbyScreenDialog) aopObject).onClick$$085a0177856b96593b534786cf7e7da1$$AndroidAOP((View) as[0]);
        return null;
    }
}
