// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation.aop_anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks woven members that shrinkers must keep. Carries no behaviour. */
@Retention(RetentionPolicy.CLASS)
public @interface AopKeep {
}
