// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A header view shown above the content while it is pulled down and while refreshing. */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onPullingDown(float percent, int offset, int height, int bottomHeight);

    void onReleasing(float percent, int offset, int height, int bottomHeight);

    void onRefreshReleased(RefreshLayout layout, int height, int maxDragHeight);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Returns how many milliseconds to wait before the header closes. */
    int onFinish(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
