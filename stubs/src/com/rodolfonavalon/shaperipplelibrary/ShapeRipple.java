// Stand-in for the ShapeRipple library (com.rodolfonavalon.shaperipplelibrary), written for this app.
package com.rodolfonavalon.shaperipplelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.rodolfonavalon.shaperipplelibrary.model.BaseShape;
import com.rodolfonavalon.shaperipplelibrary.model.Circle;

/**
 * Rings that grow from the view's centre to the maximum radius and fade out, {@code count} of
 * them spread evenly over one duration, repeating until stopped.
 */
public class ShapeRipple extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseShape shape = new Circle();
    private int color = Color.WHITE;
    private boolean strokeStyle;
    private int duration = 1500;
    private int count = 3;
    private float maximumRadius;
    private long startTime;
    private boolean running;

    public ShapeRipple(Context context) {
        this(context, null);
    }

    public ShapeRipple(Context context, AttributeSet attrs) {
        // This stub reads none of the library's ripple XML attributes from attrs; ripples are
        // styled only through the setters below, while the library also takes these settings from
        // XML.
        super(context, attrs);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setRippleShape(BaseShape shape) {
        this.shape = shape == null ? new Circle() : shape;
        invalidate();
    }

    public void setRippleColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setEnableStrokeStyle(boolean strokeStyle) {
        this.strokeStyle = strokeStyle;
        invalidate();
    }

    public void setRippleDuration(int millis) {
        this.duration = Math.max(1, millis);
    }

    public void setRippleCount(int count) {
        this.count = Math.max(1, count);
    }

    /** The radius, in pixels, at which a ring vanishes; 0 uses half the view's smaller side. */
    public void setRippleMaximumRadius(float radius) {
        this.maximumRadius = radius;
    }

    public void startRipple() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
        }
        postInvalidateOnAnimation();
    }

    public void stopRipple() {
        running = false;
        invalidate();
    }

    public boolean isRippleRunning() {
        return running;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float max = maximumRadius > 0 ? maximumRadius : Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(strokeStyle ? Paint.Style.STROKE : Paint.Style.FILL);
        long elapsed = SystemClock.uptimeMillis() - startTime;
        for (int i = 0; i < count; i++) {
            long ringTime = elapsed - (long) duration * i / count;
            if (ringTime < 0) {
                continue;
            }
            float progress = (ringTime % duration) / (float) duration;
            int alpha = (int) (Color.alpha(color) * (1f - progress));
            paint.setColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
            shape.onDraw(canvas, cx, cy, max * progress, paint);
        }
        postInvalidateOnAnimation();
    }
}
