// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation.aop_anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a registration class (a BasePointCutCreator or MatchClassMethodCreator whose name ends in
 * "AndroidAopClass"). The runtime looks these up to learn which cut handles what.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AopClass {
}
