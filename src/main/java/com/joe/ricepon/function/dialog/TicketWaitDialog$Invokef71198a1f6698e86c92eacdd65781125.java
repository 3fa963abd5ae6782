/*
 * Casts the target to TicketWaitDialog, calls its renamed click handler with args[0] as a View,
 * and returns null, as InvokeMethod requires.
 */
package com.joe.ricepon.function.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TicketWaitDialog$Invokef71198a1f6698e86c92eacdd65781125 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((TicketWaitDialog)(target)).onClick$$ef5b4b83fbfc516aaeb3a8e68a55764a$$AndroidAOP((View)args[0]);
        return null;
    }
}
