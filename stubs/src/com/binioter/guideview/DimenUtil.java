// Stand-in for guideview's DimenUtil (com.binioter.guideview), written for this app.
package com.binioter.guideview;

import android.content.Context;

/** Converts density-independent pixels to pixels. */
public final class DimenUtil {
    private DimenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
