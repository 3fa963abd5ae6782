/*
 * A SmartRefreshLayout preset with a GifRefreshHeader 30dp tall. It forwards the library's
 * callbacks to two optional listeners held in fields. Refresh and load-more events go to
 * onSmartRefreshListener and state changes go to onRefreshStateChangeListener. Each field is read
 * and null-checked when the event fires, so listeners can be set after construction and nothing
 * happens until they are. The layout also implements OnRefreshListener itself: onRefresh clears
 * the no-more-data state, onFinishRefresh ends the refresh animation, and setNoMoreData maps a
 * boolean onto the library's two no-more-data calls.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.stx.xhb.mylibrary.XBannerUtil;

public class GifSmartRefreshLayout extends SmartRefreshLayout implements OnRefreshListener {

    public GifSmartRefreshLayout(Context context) {
        this(context, null);
    }

    public GifSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview no header, height or listeners are set, leaving the plain
        // library layout.
        if (isInEditMode())
            return;
        setRefreshHeader(new GifRefreshHeader(context));
        setHeaderHeight(XBannerUtil.dp2px(context, 30));
        // Only onStateChanged does work in this listener; the other callbacks are empty.
        setOnMultiPurposeListener(new OnMultiPurposeListener() {

            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int height, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int height, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int height, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterPulling(RefreshFooter footer, float percent, int offset, int height, int maxDragHeight) {

            }

            @Override
            public void onFooterReleasing(RefreshFooter footer, float percent, int offset, int height, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int height, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // The field is read twice. Setting the listener to null on another thread between
                // the two reads would throw.
                if (getStateChangeListener(GifSmartRefreshLayout.this) != null) {
                    getStateChangeListener(GifSmartRefreshLayout.this).onStateChanged(refreshLayout, oldState, newState);
                }
            }
        });
        // The library's refresh and load-more events reach the external listener's onRefresh and
        // onLoadMore, not this layout's own overrides, unless that listener is this layout.
        setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (getSmartRefreshListener(GifSmartRefreshLayout.this) != null) {
                    getSmartRefreshListener(GifSmartRefreshLayout.this).onRefresh();
                }
            }

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (getSmartRefreshListener(GifSmartRefreshLayout.this) != null) {
                    getSmartRefreshListener(GifSmartRefreshLayout.this).onLoadMore();
                }
            }
        });
    }

    /**
     * Static accessor used by the anonymous listeners in the constructor to read the current field
     * value.
     */
    public static OnRefreshStateChangeListener getStateChangeListener(GifSmartRefreshLayout layout) {
        return layout.onRefreshStateChangeListener;
    }

    public static OnRefreshListener getSmartRefreshListener(GifSmartRefreshLayout layout) {
        return layout.onSmartRefreshListener;
    }

    @Override
    public void onRefresh() {
        // Called as an OnRefreshListener, so a new refresh allows load-more again after an earlier
        // setNoMoreData(true).
        GifSmartRefreshLayout.this.setNoMoreData(false);
    }

    @Override
    public void onFinishRefresh() {
        // Ends the header's refresh, which in turn calls GifRefreshHeader.onFinish.
        GifSmartRefreshLayout.this.finishRefresh();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * 设置是否被外部设置过无需加载更多
     */
    @Override
    public void setNoMoreData(boolean noMore) {
        // True ends load-more and marks that no more data remains; false resets that mark so
        // load-more can run again.
        if (noMore)
            super.finishLoadmoreWithNoMoreData();
        else super.resetNoMoreData();
    }

    // 刷新加载回调
    private OnRefreshListener onSmartRefreshListener;

    // 刷新加载状态改变
    private OnRefreshStateChangeListener onRefreshStateChangeListener;

    public OnRefreshStateChangeListener getOnRefreshStateChangeListener() {
        return onRefreshStateChangeListener;
    }

    public void setOnRefreshStateChangeListener(OnRefreshStateChangeListener onRefreshStateChangeListener) {
        this.onRefreshStateChangeListener = onRefreshStateChangeListener;
    }

    public OnRefreshListener getOnSmartRefreshListener() {
        return onSmartRefreshListener;
    }

    public void setOnSmartRefreshListener(OnRefreshListener onSmartRefreshListener) {
        this.onSmartRefreshListener = onSmartRefreshListener;
    }
}
