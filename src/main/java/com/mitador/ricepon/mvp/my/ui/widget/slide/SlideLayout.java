/*
 * Lays the content child at full width and the menu child just past its right edge, then reveals
 * the menu by scrolling the whole group horizontally. scrollX 0 is closed and scrollX equal to the
 * menu width is fully open. onInterceptTouchEvent claims moves that are mostly horizontal and past
 * slideSlop. onTouchEvent then drags scrollX within [0, menuWidth] and settles through setOpen on
 * release. Animated settling runs on the Scroller and advances each frame in computeScroll.
 */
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
 * 侧滑菜单行: the first child is the row, the second the menu laid out to its right. Dragging left
 * past the slop reveals the menu; on release it opens when more than half is shown, else closes.
 */
public class SlideLayout extends ViewGroup {

    private final Scroller scroller;
    private int duration;
    private int slideSlop;
    /**
     * downX and downY mark where the gesture began, for the slop test; lastX is the previous
     * event's x, for per-move deltas.
     */
    private float downX, downY, lastX;
    private boolean dragging;
    /**
     * The target state, set at once by setOpen even while the animation is still moving.
     */
    private boolean open;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideLayout);
        duration = a.getInt(R.styleable.SlideLayout_sl_duration, 250);
        // Defaults to the system touch slop.
        slideSlop = a.getDimensionPixelSize(R.styleable.SlideLayout_sl_slideSlop, ViewConfiguration.get(context).getScaledTouchSlop());
        a.recycle();
        scroller = new Scroller(context);
    }

    private int menuWidth() {
        // Measured width, so 0 before the first measure or with no second child; opening then
        // scrolls to 0.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    public boolean isOpen() {
        return open;
    }

    public void close() {
        setOpen(false, true);
    }

    public void setOpen(boolean open, boolean animate) {
        this.open = open;
        int target = open ? menuWidth() : 0;
        // Stops any running animation so the new one starts from the current scrollX.
        scroller.forceFinished(true);
        if (animate) {
            // Example: scrollX 30 opening to a 200 px menu scrolls by 170 over duration.
            scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, duration);
            // Schedules a frame, and each frame's computeScroll moves scrollX.
            postInvalidateOnAnimation();
        } else {
            scrollTo(target, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The content gets exactly the group's width, so the menu lies fully off screen when
            // closed.
            measureChild(content, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            height = content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu may be up to the full width and is given exactly the content's height.
            measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        // An exact height from the parent wins; otherwise the content's height is used.
        setMeasuredDimension(width, MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // Placed from width to width plus its own width, so it shows only when scrollX is
            // above 0.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
        // Keeps an open row pinned to the current menu width after a new layout.
        if (open && getScrollX() != menuWidth()) {
            scrollTo(menuWidth(), 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // Only horizontal-dominant moves past the slop are taken, so vertical moves still
                // reach a parent such as a scrolling list. Returning true takes the gesture from
                // the children, and the request stops the parent from intercepting it.
                if (Math.abs(dx) > slideSlop && Math.abs(dx) > Math.abs(dy)) {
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
                // Consuming the down event makes later moves arrive here even when no child
                // handled the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Events that reach here without being intercepted still need to pass the slop
                // before a drag begins.
                if (!dragging && Math.abs(ev.getX() - downX) > slideSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // Moving the finger left raises scrollX. Example: scrollX 50, lastX 300, x 280
                    // gives 70, which is then clamped to [0, menuWidth].
                    int next = (int) (getScrollX() + (lastX - ev.getX()));
                    scrollTo(Math.max(0, Math.min(menuWidth(), next)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Opens only when strictly more than half is shown: with a 200 px menu, 120
                    // opens and 100 closes.
                    setOpen(getScrollX() > menuWidth() / 2, true);
                    dragging = false;
                    return true;
                }
                // A touch that never became a drag counts as a click on release; a cancel does
                // not.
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

    @Override
    public void computeScroll() {
        // computeScrollOffset returns false once the animation is done; until then each frame
        // scrolls and asks for another.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
