package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

/**
 * Draws a filled triangle that fills the view, pointing up for Gravity.TOP or down for
 * Gravity.BOTTOM. Both setters store the value and call invalidate so the view redraws. gravity
 * starts at 0, and color starts at 0, which is fully transparent.
 */
public class TriangleView extends View {
    public Path path = new Path();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int color;

    public int gravity;

    public TriangleView(Context context) {
        super(context);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColor() {
        return color;
    }

    public int getGravity() {
        return gravity;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(color);
        // The path is rebuilt on every draw so that a new size or gravity is used. With any other
        // gravity it stays empty and nothing is drawn.
        path.reset();

        if (gravity == Gravity.TOP) {
            // The apex is at the top middle and the base runs along the bottom; for w=21, h=10 the
            // points are (10,0), (0,10), (21,10), since w / 2 uses integer division.
            path.moveTo(w / 2, 0);
            path.lineTo(0, h);
            path.lineTo(w, h);
            path.close();
        } else if (gravity == Gravity.BOTTOM) {
            // The base runs along the top and the apex sits at the bottom middle.
            path.moveTo(0, 0);
            path.lineTo(w, 0);
            path.lineTo(w / 2, h);
            path.close();
        }
        canvas.drawPath(path, paint);
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }
}
