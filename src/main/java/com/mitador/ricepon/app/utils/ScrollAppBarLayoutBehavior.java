/*
 * Extends the AppBarLayout behavior so that a fling from a scrolling child stops once the app bar
 * reaches either end, instead of continuing to drive nested scrolling. Both nested-scroll
 * callbacks let the superclass move the bar first and then check the resulting offset.
 */
package com.mitador.ricepon.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Description :  解决AppbarLayout和RecyclerView 嵌套滚动问题的Behavior
 */

public class ScrollAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public ScrollAppBarLayoutBehavior() {
    }

    /**
     * CoordinatorLayout uses this constructor when the behavior is named in XML through
     * layout_behavior.
     */
    public ScrollAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Here the leftover dyUnconsumed is checked, while the pre-scroll checks the full dy.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }

    /**
     * Only non-touch (fling) scrolls are stopped; drag scrolls pass through. With a total scroll
     * range of 200, an offset of -200 and dy 30, the bar is fully collapsed and the fling is
     * stopped. An offset of 0 with a negative dy means fully expanded.
     */
    private void stopNestedScrollIfNeeded(int dy, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int currentOffset = getTopAndBottomOffset();
            if (dy < 0 && currentOffset == 0) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
            if (dy > 0 && currentOffset == -child.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
