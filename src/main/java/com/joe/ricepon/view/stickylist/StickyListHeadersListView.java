/*
 * Wraps a ListView in a FrameLayout and floats one extra header view over its top. AdapterWrapper
 * feeds the list WrapperView rows and puts the section header above a row whenever its header id
 * differs from the row before. On every scroll, updateOrClearHeader reads the header id of the
 * first visible row and rebuilds or reuses the floating header when that id changes. It also moves
 * the header up while the next section's inline header overlaps it. Data changes and setAdapter go
 * through clearHeader, which drops the floating header and posts a rebuild.
 */
package com.joe.ricepon.view.stickylist;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 分组列表 with a sticky header: each section's header sits above its first row, and the header of
 * the section at the top stays pinned above the list (pushed up by the next section's header).
 * Listeners hear of header clicks, a new pinned header and its offset.
 */
public class StickyListHeadersListView extends FrameLayout {

    /**
     * currentlySticky is true for a tap on the floating header and false for a tap on a header
     * inside a row.
     */
    public interface OnHeaderClickListener {
        void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky);
    }

    public interface OnStickyHeaderChangedListener {
        void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId);
    }

    /**
     * offset is how far the floating header is pushed up, as a positive number of pixels.
     */
    public interface OnStickyHeaderOffsetChangedListener {
        void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset);
    }

    private final ListView mList;
    private StickyListHeadersAdapter mAdapter;
    private AdapterWrapper mWrapper;
    /**
     * The floating header; null while headers are not sticky, the adapter is empty, or no first
     * row is known.
     */
    private View mHeader;
    /**
     * Header id of the section shown in mHeader; null forces the next updateOrClearHeader to
     * rebuild it.
     */
    private Long mHeaderId;
    private Integer mHeaderPosition;
    /**
     * Last translation applied. MIN_VALUE never matches a computed offset, so the first pass
     * always applies one and notifies.
     */
    private int mHeaderOffset = Integer.MIN_VALUE;
    private boolean mAreHeadersSticky = true;
    /**
     * When false, the list gets top padding equal to the header's height, so no row starts under
     * it.
     */
    private boolean mDrawingListUnderStickyHeader = true;
    private AbsListView.OnScrollListener mOnScrollListenerDelegate;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnStickyHeaderChangedListener mOnStickyHeaderChangedListener;
    private OnStickyHeaderOffsetChangedListener mOnStickyHeaderOffsetChangedListener;

    /**
     * Registered on the caller's adapter: any data change may move sections, so the floating
     * header is rebuilt from scratch.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            clearHeader();
        }

        @Override
        public void onInvalidated() {
            clearHeader();
        }
    };

    public StickyListHeadersListView(Context context) {
        this(context, null);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyListHeadersListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mList = new ListView(context);
        mList.setVerticalScrollBarEnabled(false);
        addView(mList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This view takes the list's own scroll listener; callers' listeners go through
        // mOnScrollListenerDelegate and are told first.
        mList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListenerDelegate != null) {
                    mOnScrollListenerDelegate.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (mOnScrollListenerDelegate != null) {
                    mOnScrollListenerDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // Runs after the caller's listener on every scroll callback, so the floating
                // header follows each scroll step.
                updateOrClearHeader(firstVisibleItem);
            }
        });
    }

    public void setAdapter(StickyListHeadersAdapter adapter) {
        // Both observers hooked onto the old adapter are removed, so it no longer drives this view
        // or the old wrapper.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            if (mWrapper != null) {
                mAdapter.unregisterDataSetObserver(mWrapper.mWrapperObserver);
            }
        }
        mAdapter = adapter;
        clearHeader();
        if (adapter == null) {
            mWrapper = null;
            mList.setAdapter(null);
            return;
        }
        adapter.registerDataSetObserver(mObserver);
        mWrapper = new AdapterWrapper();
        // The AdapterWrapper constructor registers its own observer on mAdapter, so mAdapter must
        // be assigned before the wrapper is built.
        mList.setAdapter(mWrapper);
    }

    private void clearHeader() {
        if (mHeader != null) {
            removeView(mHeader);
            mHeader = null;
        }
        mHeaderId = null;
        mHeaderPosition = null;
        mHeaderOffset = Integer.MIN_VALUE;
        // Padding is reset here and set again only when a new header is measured with drawing
        // under it turned off.
        mList.setPadding(0, 0, 0, 0);
        // Posted rather than run now, so the header is rebuilt from the list's first visible
        // position after pending layout, not from stale rows.
        post(() -> updateOrClearHeader(mList.getFirstVisiblePosition()));
    }

    private void updateOrClearHeader(int firstVisiblePosition) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // With no rows, sticky headers off, or a position outside the adapter, the floating header
        // is taken away and nothing else is updated.
        if (count == 0 || !mAreHeadersSticky || firstVisiblePosition < 0 || firstVisiblePosition >= count) {
            if (mHeader != null) {
                removeView(mHeader);
                mHeader = null;
                mHeaderId = null;
            }
            return;
        }
        long headerId = mAdapter.getHeaderId(firstVisiblePosition);
        // Compares unboxed values; the header is rebuilt only when the section at the top changes,
        // not on every scroll.
        if (mHeaderId == null || mHeaderId != headerId) {
            mHeaderPosition = firstVisiblePosition;
            // The current floating header is offered for reuse; if the adapter returns it, the add
            // step below is skipped.
            View header = mAdapter.getHeaderView(firstVisiblePosition, mHeader, this);
            if (mHeader != header) {
                if (mHeader != null) {
                    removeView(mHeader);
                }
                mHeader = header;
                // A view can have only one parent, so a header the adapter took from elsewhere is
                // detached first.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                final int position = firstVisiblePosition;
                // Reads mHeaderPosition and mHeaderId at tap time, so a reused header reports the
                // section now on top; position is only the fallback.
                header.setOnClickListener(v -> {
                    if (mOnHeaderClickListener != null && mHeaderId != null) {
                        mOnHeaderClickListener.onHeaderClick(this, v, mHeaderPosition != null ? mHeaderPosition : position, mHeaderId, true);
                    }
                });
            }
            mHeaderId = headerId;
            // Measured by hand at this view's inner width, because its height is needed below
            // before any layout pass.
            measureHeader();
            if (!mDrawingListUnderStickyHeader) {
                mList.setPadding(0, mHeader.getMeasuredHeight(), 0, 0);
            }
            if (mOnStickyHeaderChangedListener != null) {
                mOnStickyHeaderChangedListener.onStickyHeaderChanged(this, mHeader, firstVisiblePosition, headerId);
            }
        }
        // the next section's header pushes the pinned one up
        int offset = 0;
        int headerHeight = mHeader.getMeasuredHeight();
        // Looks for the first visible row that starts a section other than the top one; only that
        // row can overlap the floating header.
        for (int i = 0; i < mList.getChildCount(); i++) {
            View child = mList.getChildAt(i);
            if (child instanceof WrapperView && ((WrapperView) child).hasHeader()
                    && mList.getFirstVisiblePosition() + i != firstVisiblePosition) {
                // E.g. a 40 px header with that row's top at 25 gives an offset of -15: the
                // floating header moves up 15 and the listener hears 15. A top at 0 or below, or
                // at 40 or more, leaves the offset at 0.
                int top = child.getTop() - mList.getPaddingTop();
                if (top > 0 && top < headerHeight) {
                    offset = top - headerHeight;
                }
                break;
            }
        }
        // Only a change is applied and reported, so scrolling within a section causes no repeated
        // callbacks.
        if (offset != mHeaderOffset) {
            mHeaderOffset = offset;
            mHeader.setTranslationY(offset);
            if (mOnStickyHeaderOffsetChangedListener != null) {
                mOnStickyHeaderOffsetChangedListener.onStickyHeaderOffsetChanged(this, mHeader, -offset);
            }
        }
    }

    private void measureHeader() {
        // The width is exact, so the header fills the view; the height is unspecified, so it takes
        // its natural height.
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        mHeader.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnStickyHeaderChangedListener(OnStickyHeaderChangedListener listener) {
        mOnStickyHeaderChangedListener = listener;
    }

    public void setOnStickyHeaderOffsetChangedListener(OnStickyHeaderOffsetChangedListener listener) {
        mOnStickyHeaderOffsetChangedListener = listener;
    }

    /**
     * Turning stickiness off removes the header through clearHeader; its posted update then finds
     * stickiness off and keeps it removed.
     */
    public void setAreHeadersSticky(boolean areHeadersSticky) {
        mAreHeadersSticky = areHeadersSticky;
        if (!areHeadersSticky) {
            clearHeader();
        } else {
            updateOrClearHeader(mList.getFirstVisiblePosition());
        }
    }

    /**
     * Turning this off has no effect until the next new header is measured and the top padding is
     * set.
     */
    public void setDrawingListUnderStickyHeader(boolean drawingListUnderStickyHeader) {
        mDrawingListUnderStickyHeader = drawingListUnderStickyHeader;
        if (drawingListUnderStickyHeader) {
            mList.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Only one delegate is kept; a new one replaces the old.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        mOnScrollListenerDelegate = listener;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mList.setOnItemClickListener(listener);
    }

    public void setDivider(Drawable divider) {
        mList.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        mList.setDividerHeight(height);
    }

    public void setSelector(int resID) {
        mList.setSelector(resID);
    }

    public void setSelection(int position) {
        mList.setSelection(position);
    }

    public void smoothScrollToPosition(int position) {
        mList.smoothScrollToPosition(position);
    }

    public int getFirstVisiblePosition() {
        return mList.getFirstVisiblePosition();
    }

    public int getLastVisiblePosition() {
        return mList.getLastVisiblePosition();
    }

    /**
     * The row view (a WrapperView) at index among the visible rows.
     */
    public View getListChildAt(int index) {
        return mList.getChildAt(index);
    }

    /**
     * Wraps every row with its header when the row starts a section.
     */
    private class AdapterWrapper extends BaseAdapter {

        /**
         * Forwards the caller's adapter changes to the ListView, which observes this wrapper
         * rather than the caller's adapter.
         */
        private final DataSetObserver mWrapperObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        /**
         * Relies on mAdapter being set already; setAdapter unregisters this observer when the
         * adapter is replaced.
         */
        AdapterWrapper() {
            mAdapter.registerDataSetObserver(mWrapperObserver);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            // View types pass through unchanged, so the list recycles a WrapperView only for a row
            // of the same type as its inner row.
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        private boolean startsSection(int position) {
            // A row starts a section when it is the first row or its header id differs from the
            // row above. Ids must group adjacent rows: e.g. ids 1, 1, 2, 1 give three sections.
            return position == 0 || mAdapter.getHeaderId(position) != mAdapter.getHeaderId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled WrapperView hands back its inner row and header to the caller's adapter
            // as convert views.
            WrapperView wrapper = convertView instanceof WrapperView ? (WrapperView) convertView : new WrapperView(getContext());
            View item = mAdapter.getView(position, wrapper.getItem(), wrapper);
            View header = null;
            if (startsSection(position)) {
                header = mAdapter.getHeaderView(position, wrapper.getHeader(), wrapper);
                final int headerPosition = position;
                // Inline headers report currentlySticky as false and look up their id at tap time.
                header.setOnClickListener(v -> {
                    if (mOnHeaderClickListener != null) {
                        mOnHeaderClickListener.onHeaderClick(StickyListHeadersListView.this, v, headerPosition,
                                mAdapter.getHeaderId(headerPosition), false);
                    }
                });
            }
            // header is null for rows inside a section, which makes update remove any header the
            // recycled wrapper still held.
            wrapper.update(item, header);
            return wrapper;
        }
    }
}
