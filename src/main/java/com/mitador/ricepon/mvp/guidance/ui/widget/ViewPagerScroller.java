/*
 * Replaces a ViewPager's internal scroller so every page slide runs for one fixed duration, 600 ms
 * unless setScrollDuration changes it. initViewPagerScroll installs this instance into the pager
 * by reflection.
 */
package com.mitador.ricepon.mvp.guidance.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    /**
     * Read each time a scroll starts, so a new value set by setScrollDuration affects later slides
     * only.
     */
    private int mScrollDuration = 600;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * Both startScroll overloads discard the requested duration, so slides that the pager starts
     * itself also last mScrollDuration.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * 设置slide时间
     *
     * @param time
     */
    public void setScrollDuration(int time) {
        mScrollDuration = time;
    }

    //初始化 方法
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field mScroller = null;
            // Reaches ViewPager's private mScroller field by name; if it cannot be found or set,
            // the stack trace is printed and the pager keeps its own scroller.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
