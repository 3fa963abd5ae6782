package com.joe.ricepon;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * The app of the takeaway and member card tests: StubServerApplication, after clearing the Glide
 * view tag that SApplication.onCreate sets. Robolectric keeps Glide's statics between the tests
 * of one run, and a second ViewTarget.setTagId throws.
 */
public class TakeawayCardTestApplication extends StubServerApplication {
    @Override
    public void onCreate() {
        try {
            Field tag = ViewTarget.class.getDeclaredField("tagId");
            tag.setAccessible(true);
            tag.setInt(null, 0);
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onCreate();
    }
}
