/*
 * Renders a vertical wheel of strings and works out which one sits between the two center lines.
 * Drag moves change totalScrollY directly, a fling starts an InertiaTimerTask, and a plain release
 * calls smoothScroll, which schedules a SmoothScrollTimerTask to snap to the nearest row. Both
 * tasks run on one background executor, and each new schedule cancels the previous future first.
 * The main-thread handler turns message codes into redraw, snap and listener calls. onDraw derives
 * the selected index from initPosition plus totalScrollY, and the executor is shut down on detach
 * and rebuilt on attach.
 */
package com.mitador.ricepon.mvp.login.ui.widget.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A wheel of text items: the item in the middle between the two lines is the selected one. A fling
 * scrolls with inertia ({@link InertiaTimerTask}), and the wheel always comes to rest on an item
 * ({@link SmoothScrollTimerTask}); the listener then gets its index. With {@link #setNotLoop()} the
 * wheel stops at the first and the last item instead of going round.
 */
public class LoopView extends View {

    /** Redraw. */
    static final int MSG_INVALIDATE = 1000;
    /** A fling ended: settle on the nearest item. */
    static final int MSG_SCROLL_LOOP = 2000;
    /** Settled: tell the listener. */
    static final int MSG_SELECTED_ITEM = 3000;

    /**
     * Rows drawn per frame: the center row plus three above and three below.
     */
    private static final int VISIBLE_ITEMS = 7;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread,
     * where invalidate and posting are allowed.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SCROLL_LOOP) {
                smoothScroll();
            } else if (msg.what == MSG_SELECTED_ITEM) {
                itemSelected();
            }
        }
    };

    /**
     * Single thread, so inertia and snap tasks never run at the same time; replaced in
     * onAttachedToWindow after a detach shuts it down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();

    OnItemSelectedListener onItemSelectedListener;
    List<String> items = new ArrayList<>();
    boolean isLoop = true;
    float lineSpacingMultiplier = 2.0F;
    int itemTextHeight;
    /**
     * Anchor index: totalScrollY is measured in pixels from this item, and positive values move
     * toward later items.
     */
    int initPosition;
    int totalScrollY;

    private int selectedItem;
    private float previousY;
    private int textSize;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 16sp converted to pixels for the current screen density.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintOuter.setColor(0xffafafaf);
        paintOuter.setTextSize(textSize);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xff313131);
        paintCenter.setTextSize(textSize);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(0xffc5c5c5);
        Rect bounds = new Rect();
        // The height of a digit glyph sets the row unit; a row is lineSpacingMultiplier times this
        // height.
        paintCenter.getTextBounds("8", 0, 1, bounds);
        itemTextHeight = bounds.height();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Touching down stops any running inertia or snap so the finger takes over at
                // once.
                cancelFuture();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // Runs the inertia task every 20 ms from now with the vertical fling speed.
                future = executor.scheduleWithFixedDelay(new InertiaTimerTask(LoopView.this, velocityY), 0, 20, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    // ---- data ----

    public void setItems(List<String> items) {
        // Copies the list, so later changes to the caller's list do not reach the wheel; null
        // becomes an empty list.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        if (initPosition >= this.items.size()) {
            // Keeps the anchor inside the new list, or at 0 when it is empty.
            initPosition = Math.max(0, this.items.size() - 1);
        }
        totalScrollY = 0;
        selectedItem = initPosition;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** The wheel stops at its ends instead of going round. */
    public void setNotLoop() {
        isLoop = false;
    }

    public void setInitPosition(int initPosition) {
        // Only the lower bound is enforced here; setCurrentPosition also clamps to the last index.
        this.initPosition = Math.max(0, initPosition);
        this.selectedItem = this.initPosition;
        totalScrollY = 0;
        invalidate();
    }

    /** Moves the wheel to the item at once and tells the listener. */
    public void setCurrentPosition(int position) {
        if (items.isEmpty()) {
            return;
        }
        cancelFuture();
        // For example, position 9 with 5 items becomes 4, and -2 becomes 0.
        setInitPosition(Math.min(Math.max(0, position), items.size() - 1));
        itemSelected();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    // ---- scrolling ----

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // Cancelling with interrupt also stops a task that is in the middle of a run.
            future.cancel(true);
            future = null;
        }
    }

    private float itemHeight() {
        return lineSpacingMultiplier * itemTextHeight;
    }

    private void smoothScroll() {
        float itemHeight = itemHeight();
        // Remainder past the last whole row. With a row of 40, 130 gives 10, which is under half,
        // so -10 scrolls back to 120. 150 gives 30, which is over half, so 10 moves on to 160.
        // -150 gives -30, so -10 moves to -160.
        int offset = (int) (totalScrollY % itemHeight);
        if (offset > itemHeight / 2.0F) {
            offset = (int) (itemHeight - offset);
        } else if (offset < -itemHeight / 2.0F) {
            offset = (int) (-itemHeight - offset);
        } else {
            offset = -offset;
        }
        cancelFuture();
        // A shut-down executor rejects new tasks, so after detach the snap is skipped.
        if (executor.isShutdown()) {
            return;
        }
        future = executor.scheduleWithFixedDelay(new SmoothScrollTimerTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    void itemSelected() {
        if (onItemSelectedListener != null) {
            // Posted instead of called directly, so the listener runs after the current touch or
            // draw pass finishes.
            post(new OnItemSelectedRunnable(this));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        // onDown returns true, so ACTION_DOWN is handled in the else branch. Moves reach the
        // switch. A release that the detector treats as a fling skips the snap, because the
        // inertia task has taken over.
        if (!gestureDetector.onTouchEvent(event)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    previousY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Finger moving up gives a positive dy, which scrolls toward later items.
                    float dy = previousY - event.getRawY();
                    previousY = event.getRawY();
                    totalScrollY = (int) (totalScrollY + dy);
                    if (!isLoop) {
                        float itemHeight = itemHeight();
                        // Without looping, the scroll is held between the first and last item.
                        // With 5 items, anchor 1 and a row of 40, the range is -40 to 120.
                        totalScrollY = (int) Math.max(-initPosition * itemHeight,
                                Math.min(totalScrollY, (items.size() - 1 - initPosition) * itemHeight));
                    }
                    invalidate();
                    break;
                default:
                    // Release or cancel without a fling snaps to the nearest row.
                    smoothScroll();
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            previousY = event.getRawY();
        }
        return true;
    }

    // ---- drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Six rows high, so the outermost of the seven rows lands on the top and bottom edges.
        int height = (int) (itemHeight() * (VISIBLE_ITEMS - 1));
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        int size = items.size();
        // Whole rows scrolled, truncated toward zero. With 5 items, anchor 1, a row of 40 and a
        // scroll of -130, change is -3, giving -2, which wraps to 3.
        int change = (int) (totalScrollY / itemHeight);
        int preCurrentIndex = initPosition + change % size;
        if (!isLoop) {
            preCurrentIndex = Math.max(0, Math.min(size - 1, preCurrentIndex));
        } else {
            preCurrentIndex = ((preCurrentIndex % size) + size) % size;
        }
        // The selection is recomputed on every frame, so getSelectedItem reports the last drawn
        // state.
        selectedItem = preCurrentIndex;
        float centerY = getHeight() / 2.0F;
        float firstLine = centerY - itemHeight / 2.0F;
        float secondLine = centerY + itemHeight / 2.0F;
        canvas.drawLine(0, firstLine, getWidth(), firstLine, paintLine);
        canvas.drawLine(0, secondLine, getWidth(), secondLine, paintLine);
        // Fractional part of a row. It shifts every row so the text moves smoothly between
        // whole-row steps; it is -10 in the example above.
        float offset = totalScrollY % itemHeight;
        int half = VISIBLE_ITEMS / 2;
        for (int i = -half; i <= half; i++) {
            int index = preCurrentIndex + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight - offset + itemTextHeight / 2.0F;
            // The center row uses the dark paint only while it is less than half a row away from
            // the center.
            Paint paint = (i == 0 && Math.abs(offset) < itemHeight / 2.0F) ? paintCenter : paintOuter;
            canvas.drawText(items.get(index), getWidth() / 2.0F, y, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            // Rebuilt because onDetachedFromWindow shut the old executor down, and it cannot be
            // restarted.
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        executor.shutdownNow();
    }
}
