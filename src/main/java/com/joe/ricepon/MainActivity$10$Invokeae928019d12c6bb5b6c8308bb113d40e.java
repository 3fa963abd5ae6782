/*
 * Invokes an onClick variant taking a View on the target's runtime class through reflection,
 * passing args[0], and returns null.
 */
package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$10$Invokeae928019d12c6bb5b6c8308bb113d40e implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        // The target is the anonymous listener, which has no name in source.
        try {
            // getMethod finds only public methods, including inherited ones.
            methodTarget.getClass().getMethod("onClick$$c553aa8a8a6a9916e2356556eac9d077$$AndroidAOP", View.class).invoke(methodTarget, args[0]);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure surfaces unchecked, with the original exception as cause.
            throw new IllegalStateException(e);
        }
        return null;
    }
}
