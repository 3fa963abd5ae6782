package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Same contract as the other onClick invokers, with a MainActivity$4 target.
 */
public class MainActivity$4$Invoke9ecf03950aa075a80079e3249e7bfbcb implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        // The target is the anonymous listener, which has no name in source.
        try {
            methodTarget.getClass().getMethod("onClick$$d23ed5e97e27c29334e3042863f20b2d$$AndroidAOP", View.class).invoke(methodTarget, args[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
