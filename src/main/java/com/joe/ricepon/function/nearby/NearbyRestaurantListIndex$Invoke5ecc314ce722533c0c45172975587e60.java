/*
 * Implements the join point's method invoker for the fragment's own clicks: it casts the target,
 * passes the first argument as a View to the click body, and returns null.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NearbyRestaurantListIndex$Invoke5ecc314ce722533c0c45172975587e60 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] paramArrayOfObject) {
        ((NearbyRestaurantListIndex) obj).onClick$$e0178bf9fe481bb0047cf3a53b09cb86$$AndroidAOP((View) paramArrayOfObject[0]);
        return null;
    }
}
