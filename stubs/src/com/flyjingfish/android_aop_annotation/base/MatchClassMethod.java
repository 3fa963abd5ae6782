// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation.base;

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;

/** A cut for methods matched by class and name (see AopMatchClassMethod). */
public interface MatchClassMethod {
    Object invoke(ProceedJoinPoint joinPoint, String methodName);
}
