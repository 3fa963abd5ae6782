// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation.aop_anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a method of an {@link AopClass} registration: {@code value} is "@" plus the annotation's
 * class name, and methods carrying that annotation are cut by {@code pointCutClassName}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AopPointCut {
    String value();

    String pointCutClassName();
}
