package com.mitador.ricepon.mvp.home.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Casts target to RestaurantActivity$6 and passes args[0] as the View to its click body.
 */
public class RestaurantActivity$6$Invokea85beb19c927a5839576d4c36fb05680 implements InvokeMethod {
    public Object invoke(Object target, Object[] args) {
        // The target is the anonymous listener, which has no name in source.
        try {
            target.getClass().getMethod("onClick$$81f7964432331259a9ef4dbe3a4a8358$$AndroidAOP", View.class).invoke(target, args[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
