/*
 * ListView whose measured height is capped by a value set in code.
 */
package com.joe.ricepon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 限制最大高度的 ListView: never taller than the height given to setListViewHeight (0 means no
 * limit), scrolling inside beyond that.
 */
public class MaxHeightListView extends ListView {

    private int listViewHeight = 0;

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListViewHeight(int listViewHeight) {
        this.listViewHeight = listViewHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (listViewHeight > 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // When the parent sets no limit, for example inside a ScrollView, the cap alone
            // applies. Otherwise the smaller value wins: a parent size of 800 with a cap of 500
            // gives 500.
            int max = mode == MeasureSpec.UNSPECIFIED ? listViewHeight : Math.min(size, listViewHeight);
            // AT_MOST lets the list end up shorter than the cap when its items need less height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
