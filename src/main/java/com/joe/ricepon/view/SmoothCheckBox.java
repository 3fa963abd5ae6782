/*
 * A round check box that keeps a checked flag plus a separate fraction driving its look.
 * setChecked updates the flag at once, then either jumps the fraction to 0 or 1 or animates it
 * there with a redraw on each step, and tells the listener. onDraw paints the unchecked circle
 * and, as the fraction grows, a spreading colored disc and a fading-in tick. A click toggles with
 * animation through performClick, while the Checkable setChecked switches without animation.
 */
package com.joe.ricepon.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.joe.ricepon.R;

/**
 * 圆形勾选框: a click toggles it; checked it fills with color_checked and shows a tick, the
 * change animated over duration ms.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int DEF_DURATION = 300;

    private int colorChecked;
    private int colorTick;
    private int colorUnchecked;
    private int colorUncheckedStroke;
    /**
     * Animation length in ms, 300 when the attribute is absent.
     */
    private int duration;
    private float strokeWidth;

    private boolean checked;
    /**
     * 0 unchecked look, 1 checked look
     */
    private float fraction;
    private ValueAnimator animator;
    private OnCheckedChangeListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SmoothCheckBox);
        colorChecked = a.getColor(R.styleable.SmoothCheckBox_color_checked, Color.parseColor("#FB4846"));
        colorTick = a.getColor(R.styleable.SmoothCheckBox_color_tick, Color.WHITE);
        colorUnchecked = a.getColor(R.styleable.SmoothCheckBox_color_unchecked, Color.WHITE);
        colorUncheckedStroke = a.getColor(R.styleable.SmoothCheckBox_color_unchecked_stroke, Color.parseColor("#DFDFDF"));
        duration = a.getInt(R.styleable.SmoothCheckBox_duration, DEF_DURATION);
        strokeWidth = a.getDimension(R.styleable.SmoothCheckBox_stroke_width, density * 1.5f);
        a.recycle();
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super means a click listener already sees the new state.
        toggle();
        return super.performClick();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked, true);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, false);
    }

    public void setChecked(boolean checked, boolean animate) {
        // Setting the current state again does nothing, so the listener hears only real changes.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        // A running animation is stopped so two animators never write the fraction; the new one
        // starts from wherever the fraction stopped, so a quick double toggle reverses smoothly.
        if (animator != null) {
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        // Without a window there is no animation: the fraction is set straight to its target.
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
        // The listener is told at once, before any animation finishes.
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 25 dp where the spec allows, and the smaller side wins so the box
        // stays square, e.g. width EXACTLY 40 px, height AT_MOST 100 px and a default of 50 px
        // give min(40, 50) = 40.
        int def = (int) (getResources().getDisplayMetrics().density * 25);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        int size = Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off the radius so the outline stays inside the view.
        float radius = Math.min(cx, cy) - strokeWidth;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(colorUnchecked);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(colorUncheckedStroke);
        canvas.drawCircle(cx, cy, radius, paint);
        if (fraction > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colorChecked);
            // The disc grows from the centre with the fraction and at full size reaches the outer
            // edge of the outline stroke, covering it.
            canvas.drawCircle(cx, cy, (radius + strokeWidth / 2) * fraction, paint);
            tickPath.reset();
            // Tick points are fractions of the circle's diameter around its centre, so the tick
            // scales with the view.
            float size = radius * 2;
            tickPath.moveTo(cx - size * 0.25f, cy);
            tickPath.lineTo(cx - size * 0.06f, cy + size * 0.18f);
            tickPath.lineTo(cx + size * 0.26f, cy - size * 0.16f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth * 1.3f);
            paint.setColor(colorTick);
            // Tick alpha follows the fraction, e.g. 0.5 gives 127; it is set back to opaque
            // afterwards.
            paint.setAlpha((int) (255 * fraction));
            canvas.drawPath(tickPath, paint);
            paint.setAlpha(255);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked);
    }
}
