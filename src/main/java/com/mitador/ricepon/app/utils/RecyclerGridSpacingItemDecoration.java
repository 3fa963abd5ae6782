/*
 * Gives RecyclerView grid items offsets so that columns stay equal width and every gap between
 * items is spacing pixels. The constructor fixes span count, spacing and whether the outer edges
 * also get spacing. getItemOffsets derives each item's column from its adapter position, which
 * assumes every item takes one span.
 */
package com.mitador.ricepon.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gridview分割線
 */

public class RecyclerGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private boolean includeEdge;
    private int spanCount;

    public RecyclerGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column = position % spanCount; // item column

        // Left and right shares add up to spacing between neighbours: spanCount 3 and spacing 30
        // give left/right 30/10, 20/20 and 10/30, so each gap is 10 + 20 = 30 and the outer edges
        // are 30.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f /
            // spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) *
            // spacing)

            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // Without edges the outer sides get 0: the same numbers give 0/20, 10/10 and 20/0.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1)
            // * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                // Top spacing goes on every row after the first, so the grid's top edge has none.
                outRect.top = spacing; // item top
            }
        }
    }


}
