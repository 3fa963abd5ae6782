/*
 * Implements the join point's method invoker for a dialog click: it casts the target to
 * DialogClick, passes the first argument as a View to its click body, and returns null.
 */
package com.joe.ricepon.function.nearby;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NearbyRestaurantListIndex$DialogClick$Invoke50da693c3151159c806866a7d1f37cb9 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] paramArrayOfObject) {
        ((NearbyRestaurantListIndex.DialogClick) obj).onClick$$32634986334260026ee4967aafae23a0$$AndroidAOP((View) paramArrayOfObject[0]);
        return null;
    }
}
