/*
 * Casts the target to OnlinePaymentActivity and its first argument to View, calls the click body
 * method, and returns null.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class OnlinePaymentActivityClickInvoker implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] objects) {
        ((OnlinePaymentActivity) target).onClick$$7d32c69f0a7bff15b5ead6551bfc2361$$AndroidAOP(((android.view.View) objects[0]));
        return null;
    }
}
