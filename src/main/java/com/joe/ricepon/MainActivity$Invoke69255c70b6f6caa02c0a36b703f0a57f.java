/*
 * Calls a no-argument MainActivity method on the cast target, ignoring the args array, and returns
 * null.
 */
package com.joe.ricepon;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$Invoke69255c70b6f6caa02c0a36b703f0a57f implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        ((MainActivity) methodTarget).showNoSupportDialog$$21dad6fabe190934396044af5c23dffa$$AndroidAOP();
        return null;
    }
}
