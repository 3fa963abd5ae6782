// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation.base;

/** Registration of a match cut: makes the cut instance. */
public interface MatchClassMethodCreator {
    MatchClassMethod newInstance();
}
