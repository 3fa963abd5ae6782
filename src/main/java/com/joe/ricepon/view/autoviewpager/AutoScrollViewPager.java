/*
 * Pages a ViewPager forward on a repeating main-thread timer. startAutoScroll posts scrollTask,
 * which moves one page and reposts itself while isAutoScroll stays set; stopAutoScroll clears the
 * flag and removes pending posts. A touch pauses the timer on finger down and restarts it on up or
 * cancel. Detaching from the window drops the pending post, and attaching restarts it if auto
 * scroll is on.
 */
package com.joe.ricepon.view.autoviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的 ViewPager: after startAutoScroll it moves to the next page every interval ms,
 * back to the first after the last; a touch pauses it until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    private long interval = DEFAULT_INTERVAL;
    private boolean isAutoScroll = false;
    private boolean stopByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // The flag check ends the chain even if a run was already queued when scrolling
            // stopped.
            if (!isAutoScroll) {
                return;
            }
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps repeated starts from running two chains of posts.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Fewer than two pages, or no adapter, leaves the pager alone while the timer keeps
        // running.
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Wrapping back to page 0 jumps without animation; every other step scrolls smoothly.
        if (next >= count) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // stopByTouch records that touch caused the pause, so lifting the finger restarts only
        // scrolling that was running at the down event.
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            stopByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stopByTouch) {
            stopByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // isAutoScroll is kept, so onAttachedToWindow can resume the timer.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            startAutoScroll();
        }
    }
}
