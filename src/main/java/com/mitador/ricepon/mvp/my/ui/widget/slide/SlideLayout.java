package com.mitador.ricepon.mvp.my.ui.widget.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.joe.ricepon.R;

/**
 * A row that slides left to show a menu: the first child is the content, as wide as the row; the
 * second child is the menu, laid out to the right of it. A horizontal drag past sl_slideSlop moves
 * the row; on release it opens when more than half of the menu shows, and closes otherwise. Only
 * one row of a SlideManager stays open.
 */
public class SlideLayout extends ViewGroup {
    private static final SlideManager MANAGER = new SlideManager();

    private final Scroller scroller;
    private final int duration;
    private final int slideSlop;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean isOpen;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideLayout);
        duration = a.getInt(R.styleable.SlideLayout_sl_duration, 250);
        slideSlop = a.getDimensionPixelSize(R.styleable.SlideLayout_sl_slideSlop,
                ViewConfiguration.get(context).getScaledTouchSlop());
        a.recycle();
        scroller = new Scroller(context);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        View content = content();
        if (content != null) {
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            LayoutParams lp = menu.getLayoutParams();
            int menuWidthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (dx > slideSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > slideSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth(), target)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    setOpen(getScrollX() > menuWidth() / 2, true);
                    return true;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Opens or closes the row, animated or at once. Opening closes the other open rows.
     */
    public void setOpen(boolean open, boolean anim) {
        int target = open ? menuWidth() : 0;
        if (anim) {
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, duration);
            invalidate();
        } else {
            scroller.abortAnimation();
            scrollTo(target, 0);
        }
        if (open != isOpen) {
            isOpen = open;
            if (open) {
                MANAGER.closeAll(this);
            }
            MANAGER.onChange(this, open);
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void open() {
        setOpen(true, true);
    }

    public void close() {
        setOpen(false, true);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
