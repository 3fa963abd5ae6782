// Stand-in for XBanner's XBannerUtil (com.stx.xhb.mylibrary), written for this app.
package com.stx.xhb.mylibrary;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public final class XBannerUtil {
    private XBannerUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
