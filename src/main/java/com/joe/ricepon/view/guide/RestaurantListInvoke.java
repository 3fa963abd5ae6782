/*
 * Adapts the AndroidAOP InvokeMethod callback to the restaurant-list click handler by unpacking
 * ips as Controller, Context and View, the order the join point's setArgs uses.
 */
package com.joe.ricepon.view.guide;

import android.content.Context;
import android.view.View;

import com.app.hubert.guide.core.Controller;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RestaurantListInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object that, Object[] ips) {
        RestaurantListRelativeGuide._lambda$onLayoutInflated$0$$71c4cb76375ea212b4b43af4098ac715$$AndroidAOP(
                (Controller) ips[0],
                (Context) ips[1],
                (View) ips[2]
        );
        // The handler is void, matching setReturnClass(void.class), so the result is null.
        return null;
    }
}
