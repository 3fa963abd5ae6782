package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Same contract, with a MainActivity$9 target.
 */
public class MainActivity$9$Invokecee5bb4e14200fe2e6f5f03bbc8ede8d implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        // The target is the anonymous listener, which has no name in source.
        try {
            methodTarget.getClass().getMethod("onClick$$95928c0f76efff7ac1defe80ee6bf914$$AndroidAOP", View.class).invoke(methodTarget, args[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
