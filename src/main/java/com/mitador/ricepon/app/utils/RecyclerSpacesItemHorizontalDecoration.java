/*
 * Adds space on the right and bottom of every item, and on the left of only the first laid-out
 * item, so that neighbours in a horizontal row are separated by one space rather than two.
 */
package com.mitador.ricepon.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSpacesItemHorizontalDecoration extends RecyclerView.ItemDecoration {



    private int space;

    public RecyclerSpacesItemHorizontalDecoration(int space) {
        this.space=space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With space 8, item 0 gets left 8 and right 8 while item 1 gets left 0 and right 8, so
        // the gap between them is 8. The left value set here is overwritten by the branch below.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;

        // Add left margin only for the first item to avoid double space between items
        if(parent.getChildLayoutPosition(view) == 0) {
            outRect.left = space;
        } else {
            outRect.left = 0;
        }
    }


}
