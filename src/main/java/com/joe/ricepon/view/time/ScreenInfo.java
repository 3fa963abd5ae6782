package com.joe.ricepon.view.time;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸 of an activity's display, in px.
 */
public class ScreenInfo {

    private final int width;
    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
