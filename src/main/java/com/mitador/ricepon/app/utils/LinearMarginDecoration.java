/*
 * Gives each item offsets so that the list's outer margins fall only on the first and last items,
 * and the gap between neighbours is added once, before every item except the first.
 */
package com.mitador.ricepon.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Margins of a linear list: left, top, right and bottom around the whole list, and space between
 * two neighbouring items, along the list's orientation.
 */
public class LinearMarginDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;
    private final int space;

    public LinearMarginDecoration(int left, int top, int right, int bottom, int space) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        boolean first = position == 0;
        boolean last = position == count - 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Only a LinearLayoutManager, or a subclass, set to HORIZONTAL counts as horizontal; any
        // other manager gets vertical offsets.
        boolean horizontal = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.HORIZONTAL;
        if (horizontal) {
            // With left 16, space 8 and right 16, three items start at 16, 8, 8 and end at 0, 0,
            // 16; a single item gets both left and right.
            outRect.set(first ? left : space, top, last ? right : 0, bottom);
        } else {
            outRect.set(left, first ? top : space, right, last ? bottom : 0);
        }
    }
}
