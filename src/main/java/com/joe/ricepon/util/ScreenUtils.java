/*
 * Reads screen size and density from the context's display metrics, and the system's status and
 * navigation bar heights from dimension resources of the android package.
 */
package com.joe.ricepon.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenDensity(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.density;
    }

    /**
     * 状态栏高度 (px), 0 when the system does not say
     */
    public static int getStatusHeight(Context context) {
        return dimenOfAndroid(context, "status_bar_height");
    }

    /**
     * 导航栏高度 (px), 0 when the system does not say
     */
    public static int getNavigationBarHeight(Context context) {
        return dimenOfAndroid(context, "navigation_bar_height");
    }

    private static int dimenOfAndroid(Context context, String name) {
        int resourceId = context.getResources().getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 for an unknown name; getDimensionPixelSize rounds the dimension
        // to whole pixels, so 25dp at density 2.75 gives 69.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
