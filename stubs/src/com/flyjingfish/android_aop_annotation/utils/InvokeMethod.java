// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation.utils;

/**
 * Runs the real body of a woven method: the woven "...$Invoke..." classes call the
 * "...$$AndroidAOP" method of the target with the arguments unpacked from the array.
 */
public interface InvokeMethod {
    Object invoke(Object target, Object[] args);
}
