package com.joe.ricepon;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * SApplication.onCreate calls Glide's ViewTarget.setTagId, which throws once a view has been tagged; Robolectric
 * keeps static state between the tests of one sandbox, so a test that starts the app anew forgets it first.
 */
public final class GlideTag {
    private GlideTag() {
    }

    public static void forget() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
