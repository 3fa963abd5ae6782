/*
 * Casts the target to MainActivity and passes args[0], cast to View, to one of its methods; empty
 * args throws ArrayIndexOutOfBoundsException.
 */
package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$Invokea6b455b853b1e5580884076981426608 implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        ((MainActivity) methodTarget)._lambda$createScanView$12$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP((View) args[0]);
        return null;
    }
}
