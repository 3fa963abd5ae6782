// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation.base;

import com.flyjingfish.android_aop_annotation.ProceedJoinPoint;

import java.lang.annotation.Annotation;

/** A cut for the methods carrying annotation {@code T}; it decides whether to proceed. */
public interface BasePointCut<T extends Annotation> {
    Object invoke(ProceedJoinPoint joinPoint, T anno);
}
