// Stand-in for the NewbieGuide library (com.app.hubert.guide), written for this app.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

/** A view left uncovered by the guide's dimmed background, in a shape with some padding. */
public class HighLight {
    public enum Shape {
        CIRCLE,
        ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final RelativeGuide relativeGuide;

    public HighLight(View view, Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
    }

    public View getView() {
        return view;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public int getPadding() {
        return padding;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }

    /** The view's bounds in the coordinates of {@code container}, grown by the padding. */
    public RectF getRectF(View container) {
        int[] target = new int[2];
        int[] origin = new int[2];
        view.getLocationOnScreen(target);
        container.getLocationOnScreen(origin);
        float left = target[0] - origin[0];
        float top = target[1] - origin[1];
        return new RectF(left - padding, top - padding,
                left + view.getWidth() + padding, top + view.getHeight() + padding);
    }
}
