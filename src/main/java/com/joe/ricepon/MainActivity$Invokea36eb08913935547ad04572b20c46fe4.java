/*
 * Runs a parameterless MainActivity method on the cast target; args is never read, so an empty
 * array works.
 */
package com.joe.ricepon;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$Invokea36eb08913935547ad04572b20c46fe4 implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        ((MainActivity) methodTarget).toScanActivity$$21dad6fabe190934396044af5c23dffa$$AndroidAOP();
        return null;
    }
}
