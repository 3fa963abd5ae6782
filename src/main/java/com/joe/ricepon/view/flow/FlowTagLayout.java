/*
 * Builds one child view per adapter position and wraps the children into rows, left to right. A
 * list of checked positions drives each child's selected state. setAdapter registers an observer,
 * so any data change rebuilds every child through reloadData, which also drops checked positions
 * beyond the new count. A tap goes through onTagTapped: it updates the checked list for the
 * current mode, re-marks the children, then tells the select listener and after it the click
 * listener. onMeasure and onLayout share one wrapping rule, so the rows that were measured are the
 * rows that get laid out.
 */
package com.joe.ricepon.view.flow;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签: the adapter's views laid out left to right, wrapping to a new row when full. How a tap
 * works depends on the checked mode:
 * 0 点击 (tag click only), 1 单选, 2 多选, 3 只显示 (no taps),
 * 4 单选且总有一个选中 (a tap on the selected tag keeps it), 5 多选 reported through the select listener.
 * Selected tags are setSelected(true); the select listener gets the selected positions.
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;
    public static final int FLOW_TAG_SHOW_ONLY = 3;
    public static final int FLOW_TAG_CHECKED_SINGLE_KEEP = 4;
    /**
     * onTagTapped handles this exactly like FLOW_TAG_CHECKED_MULTI.
     */
    public static final int FLOW_TAG_CHECKED_MULTI_SELECT = 5;

    private ListAdapter mAdapter;
    private DataSetObserver mDataSetObserver;
    private com.joe.ricepon.view.flow.OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Read on every tap, and by reloadData to decide whether children take taps at all.
     */
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Adapter positions in the order they were checked. applySelection maps them onto child
     * indexes, which match positions one to one.
     */
    private final List<Integer> mCheckedPositions = new ArrayList<>();

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(com.joe.ricepon.view.flow.OnTagClickListener listener) {
        this.mOnTagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        this.mOnTagSelectListener = listener;
    }

    public int getTagCheckedMode() {
        return mTagCheckMode;
    }

    /**
     * Does not rebuild the tags, so switching to or from FLOW_TAG_SHOW_ONLY only takes effect at
     * the next setAdapter or data change.
     */
    public void setTagCheckedMode(int tagMode) {
        this.mTagCheckMode = tagMode;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        // Unhooks the old adapter so its changes no longer rebuild this layout.
        if (mAdapter != null && mDataSetObserver != null) {
            mAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mAdapter = adapter;
        // A new adapter starts with nothing checked, so defaults from setDefaultSelectedS must be
        // set after this call.
        mCheckedPositions.clear();
        if (mAdapter != null) {
            mDataSetObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }

                @Override
                public void onInvalidated() {
                    reloadData();
                }
            };
            mAdapter.registerDataSetObserver(mDataSetObserver);
        }
        reloadData();
    }

    /**
     * Positions selected when the tags are (re)built; empties any current selection.
     */
    public void setDefaultSelectedS(ArrayList<Integer> selected) {
        mCheckedPositions.clear();
        if (selected != null) {
            mCheckedPositions.addAll(selected);
        }
        // Children built later are marked by reloadData's own applySelection; positions that have
        // no child are simply never matched here.
        applySelection();
    }

    public List<Integer> getSelectedPositions() {
        // A copy, so listeners and callers can keep or change it without touching the layout's
        // state.
        return new ArrayList<>(mCheckedPositions);
    }

    private void reloadData() {
        // Every change rebuilds all children from scratch; convertView is always null, so nothing
        // is recycled.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            View child = mAdapter.getView(i, null, this);
            // Explicit MarginLayoutParams, because onMeasure and onLayout cast every child's
            // params to that type.
            addView(child, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            // Show-only tags get neither a listener nor clickability, so their taps never reach
            // onTagTapped or either listener.
            if (mTagCheckMode == FLOW_TAG_SHOW_ONLY) {
                child.setClickable(false);
                continue;
            }
            // position is a per-iteration copy, so each lambda captures its own index.
            child.setOnClickListener(v -> onTagTapped(position, v));
        }
        // E.g. with positions 1 and 5 checked and the count dropping to 4, only 1 stays checked.
        mCheckedPositions.removeIf(p -> p >= mAdapter.getCount());
        applySelection();
    }

    private void onTagTapped(int position, View view) {
        // Boxed so that remove(Object) drops the value instead of remove(int) dropping by index:
        // removing 3 from [1, 3] must leave [1] and not reach for index 3.
        Integer boxed = position;
        switch (mTagCheckMode) {
            case FLOW_TAG_CHECKED_SINGLE:
                // Single mode toggles: tapping the checked tag empties the selection, and tapping
                // another tag replaces it.
                if (mCheckedPositions.contains(boxed)) {
                    mCheckedPositions.clear();
                } else {
                    mCheckedPositions.clear();
                    mCheckedPositions.add(boxed);
                }
                break;
            case FLOW_TAG_CHECKED_SINGLE_KEEP:
                // Keep mode never empties the selection: after any tap, exactly the tapped tag is
                // checked.
                mCheckedPositions.clear();
                mCheckedPositions.add(boxed);
                break;
            case FLOW_TAG_CHECKED_MULTI:
            case FLOW_TAG_CHECKED_MULTI_SELECT:
                if (mCheckedPositions.contains(boxed)) {
                    mCheckedPositions.remove(boxed);
                } else {
                    mCheckedPositions.add(boxed);
                }
                break;
            default:
                break;
        }
        // In FLOW_TAG_CHECKED_NONE nothing is changed or reported here; only the click listener
        // below hears of the tap.
        if (mTagCheckMode != FLOW_TAG_CHECKED_NONE) {
            applySelection();
            if (mOnTagSelectListener != null) {
                mOnTagSelectListener.onItemSelect(this, getSelectedPositions());
            }
        }
        // In every tappable mode the click listener is told last, after the selection is applied
        // and reported.
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, view, position);
        }
    }

    private void applySelection() {
        // Relies on child index i being adapter position i, which holds because reloadData adds
        // one child per position, in order.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mCheckedPositions.contains(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // An unspecified width means no wrapping: every tag goes on one row.
        int available = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0, lineHeight = 0, maxWidth = 0, totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Used width is passed as 0, so each tag is measured against the full spec rather than
            // the space left on its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A tag wraps only if its row already holds something, so a tag wider than the row
            // sits alone on it. E.g. with 300 available and tags 120 wide including margins, the
            // first two make a 240 row and the third starts a second row. That gives a width of
            // 240 and a height of both rows' heights.
            if (lineWidth > 0 && lineWidth + cw > available) {
                maxWidth = Math.max(maxWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // Folds in the last row, which the loop never closes.
        maxWidth = Math.max(maxWidth, lineWidth);
        totalHeight += lineHeight;
        // A wrap-content width shrinks to the widest row plus padding, capped at the AT_MOST size.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : totalHeight + getPaddingTop() + getPaddingBottom();
        if (heightMode == MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Repeats onMeasure's wrapping rule against the width actually given, minus padding.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same test as in onMeasure: only a row that already holds a tag can overflow.
            if (x > getPaddingLeft() && x + cw > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins widen the slot, but the child is placed inside them at its measured size.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // This and the overrides below give children inflated from XML, or added with other
        // params, the MarginLayoutParams that the casts in onMeasure and onLayout need.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Same callback as the package's OnTagClickListener, for callers that name it through this
     * class.
     */
    public interface OnTagClickListener extends com.joe.ricepon.view.flow.OnTagClickListener {
    }
}
