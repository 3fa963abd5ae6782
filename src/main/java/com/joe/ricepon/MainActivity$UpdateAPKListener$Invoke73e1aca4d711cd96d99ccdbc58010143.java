/*
 * Forwards to an onClick variant on a MainActivity.UpdateAPKListener target with args[0] cast to
 * View; a wrong target type throws ClassCastException.
 */
package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$UpdateAPKListener$Invoke73e1aca4d711cd96d99ccdbc58010143 implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        ((MainActivity.UpdateAPKListener) methodTarget).onClick$$b79285c2e2a8eb63c3cf2ee166afb7d4$$AndroidAOP((View) args[0]);
        return null;
    }
}
