/*
 * Stacks an optional header view above an item view, both at the row's full width, and measures
 * its height as their sum. update swaps the two children in place during recycling, detaching each
 * from any other parent first.
 */
package com.joe.ricepon.view.stickylist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a StickyListHeadersListView: the adapter's row, with its section header above it when
 * the row starts a section.
 */
public class WrapperView extends ViewGroup {

    private View item;
    private View header;

    WrapperView(Context context) {
        super(context);
    }

    public View getItem() {
        return item;
    }

    public View getHeader() {
        return header;
    }

    public boolean hasHeader() {
        return header != null;
    }

    /**
     * Each child is replaced only when a different view is passed; passing the same item or header
     * again leaves it attached as it is.
     */
    void update(View item, View header) {
        if (this.item != item) {
            removeView(this.item);
            // A view may have only one parent, so one still held by another wrapper is taken from
            // it first.
            if (item.getParent() instanceof ViewGroup) {
                ((ViewGroup) item.getParent()).removeView(item);
            }
            this.item = item;
            addView(item);
        }
        if (this.header != header) {
            if (this.header != null) {
                removeView(this.header);
            }
            this.header = header;
            if (header != null) {
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeView(header);
                }
                addView(header);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;
        if (header != null) {
            // Both children get exactly this row's width, whatever their own layout width says.
            header.measure(childWidthSpec, heightSpecFor(header));
            height += header.getMeasuredHeight();
        }
        if (item != null) {
            item.measure(childWidthSpec, heightSpecFor(item));
            height += item.getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    private int heightSpecFor(View child) {
        LayoutParams lp = child.getLayoutParams();
        // Only a fixed positive height is honoured: match_parent and wrap_content both measure at
        // natural height. E.g. a height of 48 gives 48 exactly, while -1 gives unspecified.
        if (lp != null && lp.height > 0) {
            return MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int top = 0;
        if (header != null) {
            // The header sits at the top, and the item starts directly below it, or at 0 when
            // there is no header.
            header.layout(0, 0, width, header.getMeasuredHeight());
            top = header.getMeasuredHeight();
        }
        if (item != null) {
            item.layout(0, top, width, top + item.getMeasuredHeight());
        }
    }
}
