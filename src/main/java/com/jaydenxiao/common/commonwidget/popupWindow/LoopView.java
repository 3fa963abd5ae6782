/*
 * Maps one pixel offset, scrollOffset, onto the rows. Drags change it through the gesture
 * detector, flings hand it to an OverScroller that computeScroll reads each frame, and settle
 * snaps it to a multiple of itemHeight before reporting the row there. Outside loop mode the
 * offset is clamped to the first and last rows; in loop mode it is unbounded and indices wrap.
 * With no items, touches are ignored and nothing is drawn.
 */
package com.jaydenxiao.common.commonwidget.popupWindow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.jaydenxiao.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the user drags or flings it, it settles with one item in the middle
 * between two lines, and the listener is told that item's index. In loop mode the items repeat
 * without end. Look and start come from the LoopView attributes (awv_*).
 */
public class LoopView extends View {
    private static final int DEFAULT_VISIBLE_COUNT = 7;

    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final GestureDetector gestureDetector;

    private final List<String> items = new ArrayList<>();
    private LoopScrollListener loopListener;
    private boolean isLoop;
    private int itemsVisibleCount;
    private float lineSpace;
    private float itemHeight;
    /**
     * The scroll, in pixels: item i is in the middle at i * itemHeight.
     */
    private int scrollOffset;
    private int initPosition;
    private int selectedItem;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoopView);
        // The text size may be given as a dimension or as a plain float. The default is 16 times
        // the scaled density.
        float textSize = textSize(a, R.styleable.LoopView_awv_textsize, 16 * getResources().getDisplayMetrics().scaledDensity);
        int centerColor = a.getColor(R.styleable.LoopView_awv_centerTextColor, 0xFF313131);
        int outerColor = a.getColor(R.styleable.LoopView_awv_outerTextColor, 0xFFAFAFAF);
        int dividerColor = a.getColor(R.styleable.LoopView_awv_dividerTextColor, 0xFFC5C5C5);
        lineSpace = a.getFloat(R.styleable.LoopView_awv_lineSpace, 2.0f);
        itemsVisibleCount = a.getInt(R.styleable.LoopView_awv_itemsVisibleCount, DEFAULT_VISIBLE_COUNT);
        isLoop = a.getBoolean(R.styleable.LoopView_awv_isLoop, true);
        initPosition = a.getInt(R.styleable.LoopView_awv_initialPosition, 0);
        a.recycle();
        // The visible count is kept odd so the middle row has as many rows above as below: 6
        // becomes 7.
        if (itemsVisibleCount % 2 == 0) {
            itemsVisibleCount++;
        }
        // A line space below 1 would make rows shorter than their text, so the text would overlap.
        if (lineSpace < 1.0f) {
            lineSpace = 1.0f;
        }

        outerPaint.setTextSize(textSize);
        outerPaint.setColor(outerColor);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(centerColor);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(density);
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // Row height is the font's ascent-to-descent span times lineSpace: a 20 px span at 2.0
        // gives 40 px rows.
        itemHeight = (fm.descent - fm.ascent) * lineSpace;

        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops any running fling or snap, so the finger takes over at the
                // current offset.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up. That raises the offset and
                // brings later rows to the middle.
                scrollOffset = clampOffset(scrollOffset + (int) distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Loop mode allows a near-unbounded fling, half the int range either way.
                // Otherwise the fling stops between the first and last rows.
                int min = isLoop ? Integer.MIN_VALUE / 2 : 0;
                int max = isLoop ? Integer.MAX_VALUE / 2 : (int) (Math.max(0, items.size() - 1) * itemHeight);
                // Velocity is negated because an upward fling has a negative velocityY but must
                // raise the offset, as in onScroll.
                scroller.fling(0, scrollOffset, 0, (int) -velocityY, 0, 0, min, max);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    private static float textSize(TypedArray a, int index, float defValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return a.getDimension(index, defValue);
        }
        return a.getFloat(index, defValue);
    }

    /**
     * The items to show; the selection moves to the start position (kept within the items).
     */
    public void setDataList(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setInitPosition(initPosition);
    }

    /**
     * Puts the item at position in the middle, without telling the listener.
     */
    public void setInitPosition(int position) {
        // The position is clamped to the items and becomes 0 when there are none. For example, 9
        // with 5 items gives 4, so the offset becomes 4 * itemHeight.
        initPosition = items.isEmpty() ? 0 : Math.max(0, Math.min(position, items.size() - 1));
        selectedItem = initPosition;
        scroller.forceFinished(true);
        scrollOffset = (int) (initPosition * itemHeight);
        invalidate();
    }

    public void setLoopListener(LoopScrollListener listener) {
        this.loopListener = listener;
    }

    /**
     * Tells the listener the item now in the middle.
     */
    public void itemSelected() {
        if (loopListener != null && !items.isEmpty()) {
            loopListener.onItemSelect(selectedItem);
        }
    }

    private int clampOffset(int offset) {
        if (isLoop || items.isEmpty()) {
            return offset;
        }
        // Outside loop mode the offset stays between the first and last rows: with 5 items of 40
        // px, that is 0 to 160.
        return Math.max(0, Math.min(offset, (int) ((items.size() - 1) * itemHeight)));
    }

    private int indexAt(int step) {
        int size = items.size();
        // Wraps any step, negative ones too, into 0..size-1: step -1 with 5 items gives ((-1 % 5)
        // + 5) % 5 = 4. size must not be 0.
        return ((step % size) + size) % size;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A release with no fling running snaps to the nearest row. If a fling started,
        // computeScroll settles once it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollOffset = clampOffset(scroller.getCurrY());
            if (scroller.isFinished()) {
                // settle may start a short snap scroll, which this method then runs on the
                // following frames until settle finds the offset on a row.
                settle();
            }
            postInvalidateOnAnimation();
        }
    }

    /**
     * Scrolls to the nearest item, or, when there, selects it.
     */
    private void settle() {
        // Rounding picks the nearest row: offset 130 with 40 px rows is step 3.25, which rounds to
        // 3, so the target is 120.
        int step = Math.round(scrollOffset / itemHeight);
        int target = (int) (step * itemHeight);
        // When the offset is off a row, a 200 ms scroll to the row starts, and selection waits
        // until computeScroll calls settle again.
        if (target != scrollOffset) {
            scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, 200);
            postInvalidateOnAnimation();
            return;
        }
        // In loop mode the step wraps: step -2 with 5 items selects item 3.
        selectedItem = isLoop ? indexAt(step) : Math.max(0, Math.min(step, items.size() - 1));
        itemSelected();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is itemsVisibleCount rows plus padding, kept within the parent's
        // limits.
        int height = resolveSize((int) (itemHeight * itemsVisibleCount) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);

        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        float x = getWidth() / 2f;
        // The floor of the offset in rows gives the step near the middle. Drawing half the visible
        // count plus one on each side also covers rows that are partly scrolled into view.
        int centerStep = (int) Math.floor(scrollOffset / itemHeight);
        int half = itemsVisibleCount / 2 + 1;
        for (int step = centerStep - half; step <= centerStep + half; step++) {
            if (!isLoop && (step < 0 || step >= items.size())) {
                continue;
            }
            // Row y: step 3 with 40 px rows and offset 130 lands 10 px above the view's centre.
            float y = centerY + step * itemHeight - scrollOffset;
            // Only the row within half a row of the centre uses the centre colour.
            boolean inMiddle = Math.abs(y - centerY) < itemHeight / 2f;
            canvas.drawText(items.get(indexAt(step)), x, y + baseline, inMiddle ? centerPaint : outerPaint);
        }
    }
}
