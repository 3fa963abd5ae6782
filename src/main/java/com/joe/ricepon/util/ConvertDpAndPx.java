/*
 * Converts dp to whole pixels by screen density, rounding to nearest; 10dp at density 2.75 gives
 * 28.
 */
package com.joe.ricepon.util;

import android.content.Context;

/**
 * dp 转 px
 */
public class ConvertDpAndPx {

    public static int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
