/*
 * Hands the View in args[0] to an onClick variant on the MainActivity target and returns null for
 * the void call.
 */
package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$Invokeee624f37005eaa7a7003e2ac94d25f5f implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        ((MainActivity) methodTarget).onClick$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP((View) args[0]);
        return null;
    }
}
