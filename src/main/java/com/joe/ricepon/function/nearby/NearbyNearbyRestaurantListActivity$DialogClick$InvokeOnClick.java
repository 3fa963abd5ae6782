/*
 * Invoker for DialogClick's join point: casts the target to DialogClick and args[0] to View, calls
 * the renamed click handler, and returns null.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NearbyNearbyRestaurantListActivity$DialogClick$InvokeOnClick
        implements InvokeMethod {
    @Override
    public Object invoke(Object aopObject, Object[] args) {
        ((NearbyNearbyRestaurantListActivity.DialogClick) aopObject).onClick$$74f95594135cfe2b6ffe167cee6b69c1$$AndroidAOP((View) args[0]);
        return null;
    }
}
