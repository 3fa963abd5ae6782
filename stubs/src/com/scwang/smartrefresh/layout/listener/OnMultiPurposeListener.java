// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Told of every step: pulling, releasing, animating, finishing, and state changes. */
public interface OnMultiPurposeListener extends OnRefreshLoadmoreListener {
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int height, int maxDragHeight);

    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int height, int maxDragHeight);

    void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight);

    void onHeaderFinish(RefreshHeader header, boolean success);

    /**
     * This stub's SmartRefreshLayout always passes null as the footer here, since it has no footer
     * view.
     */
    void onFooterPulling(RefreshFooter footer, float percent, int offset, int height, int maxDragHeight);

    void onFooterReleasing(RefreshFooter footer, float percent, int offset, int height, int maxDragHeight);

    void onFooterStartAnimator(RefreshFooter footer, int height, int maxDragHeight);

    void onFooterFinish(RefreshFooter footer, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
