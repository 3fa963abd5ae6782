/*
 * Turns a ViewPager into a centred card carousel. Once enableCenterLockOfChilds has run, each
 * measure pass gives the pager equal left and right padding of PEEK_RATIO of its width. Because
 * children are no longer clipped, the neighbouring pages show inside that padding.
 */
package com.joe.ricepon.view.carviewpage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 居中卡片翻页: a ViewPager whose current page can be kept centred with the neighbouring pages
 * peeking in at both sides (enableCenterLockOfChilds).
 */
public class CenterViewPager extends ViewPager {

    /**
     * Part of the width each neighbouring page shows.
     */
    private static final float PEEK_RATIO = 0.1f;

    private boolean centerLock = false;

    public CenterViewPager(Context context) {
        super(context);
    }

    public CenterViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this before the peek should appear; requestLayout makes the next onMeasure add the
     * padding.
     */
    public void enableCenterLockOfChilds() {
        centerLock = true;
        setClipToPadding(false);
        setClipChildren(false);
        requestLayout();
    }

    /**
     * Replaces rather than adds: it first drops every listener added earlier, and null just clears
     * them.
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        clearOnPageChangeListeners();
        if (listener != null) {
            addOnPageChangeListener(listener);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (centerLock) {
            // E.g. a width of 1080 gives a peek of 108 on each side, leaving 864 for the current
            // page.
            int peek = (int) (MeasureSpec.getSize(widthMeasureSpec) * PEEK_RATIO);
            if (getPaddingLeft() != peek || getPaddingRight() != peek) {
                setPadding(peek, getPaddingTop(), peek, getPaddingBottom());
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public interface PageTransformer extends ViewPager.PageTransformer {
    }
}
