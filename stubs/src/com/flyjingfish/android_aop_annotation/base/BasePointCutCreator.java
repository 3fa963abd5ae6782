// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation.base;

/** Registration of an annotation cut: makes the cut instance. */
public interface BasePointCutCreator {
    BasePointCut<?> newInstance();
}
