/*
 * Dispatches to another View-taking MainActivity method; a target that is not a MainActivity fails
 * with ClassCastException before the call.
 */
package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$Invoke62d9cdd708f173c8a2513a47ce0b667d implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        ((MainActivity) methodTarget)._lambda$showPopWindows$13$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP((View) args[0]);
        return null;
    }
}
