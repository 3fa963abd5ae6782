// Stand-in for the ShapeRipple library (com.rodolfonavalon.shaperipplelibrary), written for this app.
package com.rodolfonavalon.shaperipplelibrary.model;

import android.graphics.Canvas;
import android.graphics.Paint;

/** The shape of one ripple ring, drawn around a centre at a given radius. */
public abstract class BaseShape {
    public abstract void onDraw(Canvas canvas, float x, float y, float radius, Paint paint);
}
