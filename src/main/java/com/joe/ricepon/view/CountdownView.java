/*
 * Custom view that counts down from start(millis) with a CountDownTimer ticking each second and
 * redraws on every tick. units() turns the remaining time into the enabled fields. onMeasure sizes
 * the view from the number of fields, and onDraw lays them out left to right with the suffix
 * between them. stop cancels the timer and also runs on detach; the end listener is called only
 * when a started timer finishes.
 */
package com.joe.ricepon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.joe.ricepon.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 倒计时: start(millis) counts down once a second, drawing the shown units (day, hour, minute,
 * second) as two-digit numbers, each on its own background unless isHideTimeBackground, with the
 * suffix between them. At zero the end listener is told.
 */
public class CountdownView extends View {

    /**
     * Read from XML; by default day is off and hour, minute and second are on.
     */
    private boolean showDay, showHour, showMinute, showSecond;
    /**
     * Defaults to true, so backgrounds are drawn only when the attribute is set to false.
     */
    private boolean hideTimeBackground;
    private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint suffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float bgRadius;
    private String suffix;
    /**
     * Space on each side of the suffix.
     */
    private final float gap;
    /**
     * Space inside each time box, around the digits.
     */
    private final float padding;

    /**
     * Milliseconds left, updated on every tick and read by units() while drawing.
     */
    private long remainTime;
    private CountDownTimer timer;
    private OnCountdownEndListener onCountdownEndListener;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        float scaled = context.getResources().getDisplayMetrics().scaledDensity;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountdownView);
        showDay = a.getBoolean(R.styleable.CountdownView_isShowDay, false);
        showHour = a.getBoolean(R.styleable.CountdownView_isShowHour, true);
        showMinute = a.getBoolean(R.styleable.CountdownView_isShowMinute, true);
        showSecond = a.getBoolean(R.styleable.CountdownView_isShowSecond, true);
        hideTimeBackground = a.getBoolean(R.styleable.CountdownView_isHideTimeBackground, true);
        timePaint.setColor(a.getColor(R.styleable.CountdownView_timeTextColor, Color.BLACK));
        timePaint.setTextSize(a.getDimension(R.styleable.CountdownView_timeTextSize, 12 * scaled));
        suffixPaint.setColor(a.getColor(R.styleable.CountdownView_suffixTextColor, Color.BLACK));
        suffixPaint.setTextSize(a.getDimension(R.styleable.CountdownView_suffixTextSize, 12 * scaled));
        bgPaint.setColor(a.getColor(R.styleable.CountdownView_timeBgColor, Color.parseColor("#444444")));
        bgRadius = a.getDimension(R.styleable.CountdownView_timeBgRadius, 2 * density);
        suffix = a.getString(R.styleable.CountdownView_suffix);
        a.recycle();
        if (TextUtils.isEmpty(suffix)) {
            // An empty or missing suffix attribute falls back to ":".
            suffix = ":";
        }
        // Centred alignment lets onDraw pass the middle of each box as the x coordinate.
        timePaint.setTextAlign(Paint.Align.CENTER);
        suffixPaint.setTextAlign(Paint.Align.CENTER);
        gap = 3 * density;
        padding = 3 * density;
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.onCountdownEndListener = listener;
    }

    /**
     * @param millis time left, in ms
     */
    public void start(long millis) {
        // Cancels any running timer first, so calling start again replaces the countdown.
        stop();
        // Zero or negative shows all zeros and never calls the end listener.
        if (millis <= 0) {
            remainTime = 0;
            invalidate();
            return;
        }
        remainTime = millis;
        requestLayout();
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                remainTime = 0;
                invalidate();
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
            }
        };
        timer.start();
        invalidate();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private List<String> units() {
        // Rounds up to whole seconds, so 1,500 ms shows as 2 and only exactly 0 shows 00.
        long totalSeconds = (remainTime + 999) / 1000;
        long days = totalSeconds / 86400;
        // Without a day field, the hours absorb whole days. Example: 90,061 s shows 25 hours when
        // day is off, or 1 day and 1 hour when it is on.
        long hours = showDay ? (totalSeconds % 86400) / 3600 : totalSeconds / 3600;
        // Minutes absorb the larger units that are hidden: the remainder within an hour when hours
        // show, within a day when only days show, otherwise the total minutes.
        long minutes = showHour ? (totalSeconds % 3600) / 60
                : (showDay ? (totalSeconds % 86400) / 60 : totalSeconds / 60);
        long seconds = totalSeconds % 60;
        List<String> list = new ArrayList<>(4);
        if (showDay) {
            list.add(String.format(Locale.US, "%02d", days));
        }
        if (showHour) {
            list.add(String.format(Locale.US, "%02d", hours));
        }
        if (showMinute) {
            list.add(String.format(Locale.US, "%02d", minutes));
        }
        if (showSecond) {
            list.add(String.format(Locale.US, "%02d", seconds));
        }
        return list;
    }

    private float boxWidth() {
        // Every box is sized for two digits plus padding on both sides.
        return timePaint.measureText("00") + padding * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = units().size();
        float suffixWidth = suffixPaint.measureText(suffix) + gap * 2;
        // One suffix between each pair of boxes; with no fields, max keeps the suffix count at
        // zero instead of -1.
        float width = count * boxWidth() + Math.max(0, count - 1) * suffixWidth + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = timePaint.getFontMetrics();
        // Height is one line of time text plus the box padding above and below.
        float height = (fm.descent - fm.ascent) + padding * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec), resolveSize((int) Math.ceil(height), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<String> list = units();
        Paint.FontMetrics fm = timePaint.getFontMetrics();
        float top = getPaddingTop();
        float boxHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Moves the baseline so the text sits centred vertically within the box.
        float baseline = top + boxHeight / 2 - (fm.ascent + fm.descent) / 2;
        float x = getPaddingLeft();
        float box = boxWidth();
        float suffixWidth = suffixPaint.measureText(suffix) + gap * 2;
        for (int i = 0; i < list.size(); i++) {
            if (!hideTimeBackground) {
                // The box fills the full content height of the view.
                canvas.drawRoundRect(new RectF(x, top, x + box, top + boxHeight), bgRadius, bgRadius, bgPaint);
            }
            canvas.drawText(list.get(i), x + box / 2, baseline, timePaint);
            x += box;
            // No suffix follows the last field.
            if (i < list.size() - 1) {
                canvas.drawText(suffix, x + suffixWidth / 2, baseline, suffixPaint);
                x += suffixWidth;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the timer so it cannot keep ticking after the view is detached.
        stop();
        super.onDetachedFromWindow();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
