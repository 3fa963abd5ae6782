package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Sizes of the screen and of the system bars.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The height of the status bar in pixels; 0 when the system does not tell it.
     */
    public static int getStatusHeight(Context context) {
        return systemDimen(context, "status_bar_height");
    }

    /**
     * The height of the navigation bar in pixels; 0 when the system does not tell it.
     */
    public static int getNavigationBarHeight(Context context) {
        return systemDimen(context, "navigation_bar_height");
    }

    private static int systemDimen(Context context, String name) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
