/*
 * Invoker for the activity's click join point: casts the target to the activity and args[0] to
 * View, calls the renamed handler, and returns null.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NearbyNearbyRestaurantListActivity$InvokeOnClick
        implements InvokeMethod {
    @Override
    public Object invoke(Object aopObject, Object[] args) {
        ((NearbyNearbyRestaurantListActivity) aopObject).onClick$$67efb453694bf4100497690c65867a6a$$AndroidAOP((View) args[0]);
        return null;
    }
}
