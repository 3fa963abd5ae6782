/*
 * Caps the height a RecyclerView measures to a pixel limit read from layout attributes, by
 * rewriting the height measure spec before normal measuring runs; a limit of 0 leaves measuring
 * untouched.
 */
package com.joe.ricepon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.joe.ricepon.R;

/**
 * 限制最大高度的 RecyclerView (maxHeight attribute, 0 for no limit).
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The limit is in px, and 0 when the attribute is absent, which turns the cap off.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_maxHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (maxHeight > 0) {
            int size = MeasureSpec.getSize(heightSpec);
            int mode = MeasureSpec.getMode(heightSpec);
            // UNSPECIFIED carries no size to respect, so the limit alone is used; otherwise the
            // smaller one wins, e.g. size 800 px and limit 500 px gives 500. The spec always
            // becomes AT_MOST, so the list can still wrap shorter content, even under an EXACTLY
            // parent spec.
            int max = mode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(size, maxHeight);
            heightSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
