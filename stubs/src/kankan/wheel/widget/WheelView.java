// Stand-in for the kankan wheel widget (kankan.wheel.widget), written for this app.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * A vertical wheel of text items: the current item sits in the middle between two lines, the
 * others above and below it, fading. Drag or fling to turn it; it stops on an item. Each change
 * of the current item, by hand or by setCurrentItem, is told to the changing listeners.
 */
public class WheelView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFling;
    private WheelViewAdapter adapter;
    private int visibleItems = 5;
    private int currentItem;
    private float offset;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                context.getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        ViewConfiguration config = ViewConfiguration.get(context);
        touchSlop = config.getScaledTouchSlop();
        minFling = config.getScaledMinimumFlingVelocity();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        offset = 0;
        int count = itemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return adapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // An index outside the items is clamped to the first or last one here, e.g. 12 on a
        // 10-item wheel selects 9; the library's setCurrentItem leaves a non-cyclic wheel
        // unchanged for such an index.
        index = Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        offset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
        }
        invalidate();
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return (int) ((fm.descent - fm.ascent) * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (textPaint.getTextSize() * 6) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int half = visibleItems / 2 + 1;
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float y = centerY + i * h + offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (h * (visibleItems / 2f + 0.5f)));
            textPaint.setColor(Color.argb((int) (255 * (1f - 0.7f * distance)), 0x33, 0x33, 0x33));
            String shown = TextUtils.ellipsize(text, new android.text.TextPaint(textPaint), maxWidth,
                    TextUtils.TruncateAt.END).toString();
            canvas.drawText(shown, centerX, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveBy(dy);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // a tap above or below the middle turns the wheel to that item
                    float centerY = getHeight() / 2f;
                    int steps = Math.round((event.getY() - centerY) / itemHeight());
                    // Here the wheel itself turns, e.g. a tap 1.4 item heights below the middle
                    // rounds to 1 step; the library only tells its clicking listeners of the
                    // tapped item and does not move the wheel.
                    setCurrentItem(currentItem + steps);
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFling) {
                        lastScrollY = 0;
                        scroller.fling(0, 0, 0, (int) velocity, 0, 0, -100000, 100000);
                        postInvalidateOnAnimation();
                    } else {
                        snap();
                    }
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                snap();
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
    }

    /** Turns the wheel by {@code dy} pixels, moving the current item as it passes halfway. */
    private void moveBy(float dy) {
        int h = itemHeight();
        int count = itemsCount();
        offset += dy;
        int old = currentItem;
        // The turn stops at the first and last item; the library's wheel can also be set cyclic so
        // that it wraps past the ends, a mode this one does not have.
        while (offset > h / 2f && currentItem > 0) {
            currentItem--;
            offset -= h;
        }
        while (offset < -h / 2f && currentItem < count - 1) {
            currentItem++;
            offset += h;
        }
        offset = Math.max(-h / 2f, Math.min(h / 2f, offset));
        if (old != currentItem) {
            notifyChanged(old, currentItem);
        }
        invalidate();
    }

    private void snap() {
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, (int) -offset, 200);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            moveBy(y - lastScrollY);
            lastScrollY = y;
            int count = itemsCount();
            if ((currentItem == 0 && offset >= itemHeight() / 2f)
                    || (currentItem == count - 1 && offset <= -itemHeight() / 2f)) {
                scroller.forceFinished(true);
            }
            if (scroller.isFinished() && Math.abs(offset) > 0.5f) {
                snap();
            } else if (scroller.isFinished()) {
                offset = 0;
            }
            postInvalidateOnAnimation();
        }
    }
}
