// Stand-in for the ShapeRipple library (com.rodolfonavalon.shaperipplelibrary), written for this app.
package com.rodolfonavalon.shaperipplelibrary.model;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A round ripple. */
public class Circle extends BaseShape {
    @Override
    public void onDraw(Canvas canvas, float x, float y, float radius, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
    }
}
