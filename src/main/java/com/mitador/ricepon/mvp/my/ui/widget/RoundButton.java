/*
 * Sets its background to a two-state StateListDrawable of rounded GradientDrawables that
 * applyBackground rebuilds whenever the solid or stroke colour changes. Corner radius, stroke
 * width and dash sizes are read only from XML.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.joe.ricepon.R;

/**
 * 圆角按钮: a rounded background of btnSolidColor with an optional (dashed) stroke; pressed it is
 * darkened by btnPressedRatio, disabled it is half transparent.
 */
public class RoundButton extends AppCompatTextView {

    private float cornerRadius;
    private float pressedRatio;
    private int solidColor;
    private int strokeColor;
    private int strokeWidth;
    private float strokeDashWidth;
    private float strokeDashGap;

    public RoundButton(Context context) {
        this(context, null);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundButton);
        // Without the attribute, the corners are square (radius 0).
        cornerRadius = a.getDimension(R.styleable.RoundButton_btnCornerRadius, 0);
        pressedRatio = a.getFloat(R.styleable.RoundButton_btnPressedRatio, 0.8f);
        solidColor = a.getColor(R.styleable.RoundButton_btnSolidColor, Color.TRANSPARENT);
        strokeColor = a.getColor(R.styleable.RoundButton_btnStrokeColor, Color.TRANSPARENT);
        strokeWidth = a.getDimensionPixelSize(R.styleable.RoundButton_btnStrokeWidth, 0);
        strokeDashWidth = a.getDimension(R.styleable.RoundButton_btnStrokeDashWidth, 0);
        strokeDashGap = a.getDimension(R.styleable.RoundButton_btnStrokeDashGap, 0);
        a.recycle();
        // Centres the text only when the layout sets no android:gravity, so an explicit gravity is
        // kept.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
        // Clickable so the pressed state shows even without a click listener.
        setClickable(true);
        applyBackground();
    }

    public void setSolidColors(int color) {
        this.solidColor = color;
        applyBackground();
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        applyBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }

    private void applyBackground() {
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so the empty catch-all state must come
        // after the pressed state.
        states.addState(new int[]{android.R.attr.state_pressed}, shape(darker(solidColor)));
        states.addState(new int[]{}, shape(solidColor));
        setBackground(states);
    }

    private GradientDrawable shape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        // A stroke is added only for a positive width; a dash width of 0 gives a solid stroke.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor, strokeDashWidth, strokeDashGap);
        }
        return drawable;
    }

    private int darker(int color) {
        // Ratios outside (0, 1] fall back to 0.8. Alpha is kept and each channel is scaled and
        // truncated, e.g. red 200 × 0.8 = 160.
        float ratio = pressedRatio <= 0 || pressedRatio > 1 ? 0.8f : pressedRatio;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * ratio),
                (int) (Color.green(color) * ratio), (int) (Color.blue(color) * ratio));
    }
}
