package com.mitador.ricepon.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Description :  控制RecyclerView 的 item的对齐
 */

public class RecyclerSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    /**
     * space is an offset in pixels, applied unchanged on every call; a negative value pulls items
     * together.
     */
    public RecyclerSpacesItemDecoration(int space) {
        this.space = space;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left, right and bottom go on every item, so each gap between neighbours is exactly one
        // space.
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Add top margin only for the first item to avoid double space between items
        if(parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space;
        } else {
            outRect.top = 0;
        }
    }


}
