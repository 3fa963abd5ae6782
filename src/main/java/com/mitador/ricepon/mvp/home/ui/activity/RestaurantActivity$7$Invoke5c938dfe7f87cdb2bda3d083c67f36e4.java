package com.mitador.ricepon.mvp.home.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Casts target to RestaurantActivity$7 and passes args[0] as the View to its click body.
 */
public class RestaurantActivity$7$Invoke5c938dfe7f87cdb2bda3d083c67f36e4 implements InvokeMethod {
    public Object invoke(Object target, Object[] args) {
        // The target is the anonymous listener, which has no name in source.
        try {
            target.getClass().getMethod("onClick$$8f5b4cc7f768128eec6e6b3add3ef705$$AndroidAOP", View.class).invoke(target, args[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
