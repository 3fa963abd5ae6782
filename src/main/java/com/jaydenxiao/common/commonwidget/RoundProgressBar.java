/*
 * Draws a progress ring or pie sized to fit the view, with a percentage label in ring mode. The
 * constructor reads the attributes once into final fields, so only max and progress change
 * afterwards. Their setters are synchronized, clamp progress to 0..max and post a redraw, so they
 * may be called off the main thread. onDraw turns progress into a clockwise sweep from the top and
 * a truncated percentage.
 */
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jaydenxiao.common.R;

/**
 * A ring that fills clockwise from the top as the progress grows, with the percentage in its
 * centre. Its colours, width and text come from the RoundProgressBar attributes.
 */
public class RoundProgressBar extends View {
    /**
     * Values of the style attribute: a ring (STROKE) or a growing pie (FILL).
     */
    private static final int STROKE = 0;
    /**
     * FILL draws the progress as a wedge joined to the centre and shows no percentage text.
     */
    private static final int FILL = 1;

    /**
     * One paint is reused for the ring, the arc and the text, so onDraw sets style, width and
     * colour again before each part.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Arc bounds, reused and set again on every draw.
     */
    private final RectF oval = new RectF();
    private final int roundColor;
    private final int roundProgressColor;
    private final int textColor;
    private final float textSize;
    private final float roundWidth;
    private final boolean textIsDisplayable;
    private final int style;
    private int max;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, Color.LTGRAY);
        roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.WHITE);
        textColor = a.getColor(R.styleable.RoundProgressBar_textColor, Color.WHITE);
        // Default sizes are in dp and scaled by density: at density 3, the 14 dp text and the 4 dp
        // ring become 42 and 12 pixels.
        textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 14 * density);
        roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth, 4 * density);
        max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
        textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
        style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centreX = getWidth() / 2f;
        float centreY = getHeight() / 2f;
        // Taking off half the stroke width keeps the stroke inside the view. In a 100 x 80 view
        // with a 12 px ring, radius = 40 - 6 = 34.
        float radius = Math.min(centreX, centreY) - roundWidth / 2f;

        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        canvas.drawCircle(centreX, centreY, radius, paint);

        paint.setColor(roundProgressColor);
        oval.set(centreX - radius, centreY - radius, centreX + radius, centreY + radius);
        // The sweep is in degrees, clockwise from -90 (the top): progress 25 of max 100 gives 90
        // degrees. A max of 0 draws no arc.
        float sweep = max > 0 ? 360f * progress / max : 0;
        if (style == FILL) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            canvas.drawArc(oval, -90, sweep, true, paint);
        } else {
            canvas.drawArc(oval, -90, sweep, false, paint);
        }

        // The percentage is cut down, not rounded: progress 2 of 3 shows 66%.
        int percent = max > 0 ? (int) (100f * progress / max) : 0;
        if (textIsDisplayable && style == STROKE) {
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Shifting the baseline by half of ascent plus descent centres the glyph box
            // vertically on the centre.
            canvas.drawText(percent + "%", centreX, centreY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * A negative max is refused.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
        // Lowering max pulls progress down with it, so progress never exceeds max.
        this.progress = Math.min(this.progress, max);
        postInvalidate();
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * The progress is kept within 0 and max; the bar redraws from any thread.
     */
    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }
}
