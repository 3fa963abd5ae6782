/*
 * Static helpers over the context's display metrics: dp to pixels, and the screen width in pixels.
 */
package com.jaydenxiao.common.commonutils;

import android.content.Context;

/**
 * Screen sizes and dp conversions.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.625 is 26.25, which gives 26.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
