/*
 * Adapts the AndroidAOP InvokeMethod callback to the latest-information click handler by unpacking
 * ips as Controller, Activity and View, the order set by the join point's setArgs.
 */
package com.joe.ricepon.view.guide;

import android.app.Activity;
import android.view.View;

import com.app.hubert.guide.core.Controller;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class LatestInfomationInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object that, Object[] ips) {
        LatestInfomationRelativeGuide._lambda$onLayoutInflated$0$$69e728f22cd5b720df62120df81c0eab$$AndroidAOP(
                (Controller) ips[0],
                (Activity) ips[1],
                (View) ips[2]
        );
        // The handler is void, matching setReturnClass(void.class), so nothing is returned.
        return null;
    }
}
