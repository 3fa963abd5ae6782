/*
 * Draws the image clipped to a rounded rectangle with four separate corner radii, or to an oval,
 * and can stroke that same outline as a border. onDraw rebuilds the clip path from the current
 * size on every frame, clips the normal image drawing to it, then draws the border on top.
 */
package com.joe.ricepon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.joe.ricepon.R;

/**
 * 可分别设置四角圆角的图片 (sriv_* attributes), or an oval (sriv_oval), with an optional border.
 */
public class SelectableRoundedImageView extends AppCompatImageView {

    /**
     * Corner radii in px, 0 by default for square corners; ignored when oval is set.
     */
    private float leftTop, rightTop, rightBottom, leftBottom;
    private boolean oval;
    private float borderWidth;
    /**
     * Used only when borderWidth is above 0; black when the attribute is absent.
     */
    private int borderColor;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView, defStyle, 0);
        leftTop = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_left_top_corner_radius, 0);
        rightTop = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_right_top_corner_radius, 0);
        rightBottom = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_right_bottom_corner_radius, 0);
        leftBottom = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_left_bottom_corner_radius, 0);
        oval = a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false);
        borderWidth = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_border_width, 0);
        borderColor = a.getColor(R.styleable.SelectableRoundedImageView_sriv_border_color, Color.BLACK);
        a.recycle();
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    private void buildPath() {
        clipPath.reset();
        // The stroke is centred on the path, so insetting by half the border width keeps it fully
        // inside the view; e.g. a 4 px border on a 100×100 view gives the rect 2..98.
        float half = borderWidth / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            // Radii are given as x,y pairs clockwise from the top-left corner, so each corner uses
            // one radius on both axes.
            clipPath.addRoundRect(rect, new float[]{leftTop, leftTop, rightTop, rightTop,
                    rightBottom, rightBottom, leftBottom, leftBottom}, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw, so a size change needs no other hook.
        buildPath();
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The clip is restored before the border is drawn, so the stroke is not cut to the path's
        // inside.
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
