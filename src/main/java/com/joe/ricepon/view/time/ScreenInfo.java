/*
 * Reads the display height in pixels once, when built, from the activity's resources, so a later
 * rotation or resize does not change it.
 */
package com.joe.ricepon.view.time;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸 of an activity's display, in px.
 */
public class ScreenInfo {

    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        height = metrics.heightPixels;
    }

    public int getHeight() {
        return height;
    }
}
