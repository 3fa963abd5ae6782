// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation.aop_anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a method of an {@link AopClass} registration: the methods {@code methodNames} of the classes
 * extending {@code baseClassName} (other than {@code excludeClasses}) are cut by
 * {@code pointCutClassName}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AopMatchClassMethod {
    String baseClassName();

    String[] methodNames();

    String pointCutClassName();

    String matchType() default "EXTENDS";

    String[] excludeClasses() default {};
}
