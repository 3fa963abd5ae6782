/*
 * Lets the AOP join point call the activity's renamed click handler, casting the target to
 * BeUsableCouponActivity and the first argument to View.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BeUsableCouponActivity$Invoke7e42d8d367a2bf2e0684af6f55cf1df8 implements InvokeMethod {

    @Override
    public Object invoke(Object object, Object[] args) {
        ((BeUsableCouponActivity) object).onClick$$2b4dc70b2eb1a9121d3568fb8ba6efd2$$AndroidAOP((View) args[0]);
        return null;
    }
}
