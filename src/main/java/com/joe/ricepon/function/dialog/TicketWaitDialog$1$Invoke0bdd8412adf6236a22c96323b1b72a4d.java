package com.joe.ricepon.function.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TicketWaitDialog$1$Invoke0bdd8412adf6236a22c96323b1b72a4d implements InvokeMethod {
    /**
     * Called by the join point to run the confirm prompt's click body with args[0] as the View.
     */
    @Override
    public Object invoke(Object target, Object[] args) {
        // The target is the anonymous listener of TicketWaitDialog, which has no name in source.
        try {
            target.getClass().getMethod("onClick$$108f91f79898fe3f13b312876bb3f0c1$$AndroidAOP", View.class).invoke(target, args[0]);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }
}
