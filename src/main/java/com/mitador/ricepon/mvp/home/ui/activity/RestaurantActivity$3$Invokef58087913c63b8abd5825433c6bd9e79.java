package com.mitador.ricepon.mvp.home.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Casts target to RestaurantActivity$3 and passes args[0] as the View to its click body.
 */
public class RestaurantActivity$3$Invokef58087913c63b8abd5825433c6bd9e79 implements InvokeMethod {
    public Object invoke(Object target, Object[] args) {
        // The target is the anonymous listener, which has no name in source.
        try {
            target.getClass().getMethod("onClick$$22ee6dfc8ddf26cfd887a4f1ee72278c$$AndroidAOP", View.class).invoke(target, args[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
