// Stand-in for the NewbieGuide library (com.app.hubert.guide), written for this app.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;

/**
 * A layout shown beside a highlight: on the side given by {@code gravity} (TOP, BOTTOM, LEFT or
 * RIGHT; with both TOP and BOTTOM, the side with more room), {@code padding} pixels away from
 * it. Subclasses may move it in offsetMargin and bind its views in onLayoutInflated.
 */
public class RelativeGuide {

    /** Where the layout goes inside the guide's full-screen frame. */
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;
    }

    protected final int layout;
    protected final int gravity;
    protected final int padding;

    public RelativeGuide(int layout, int gravity) {
        this(layout, gravity, 0);
    }

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /** Lets a subclass change the computed margins before the layout is placed. */
    public void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    /** Called once the layout is inflated and placed, with the controller of the guide. */
    public void onLayoutInflated(View view, Controller controller) {
    }

    /** Inflates the layout into {@code guideLayout} next to {@code rect}. */
    public View place(ViewGroup guideLayout, RectF rect, View target, Controller controller) {
        View view = LayoutInflater.from(guideLayout.getContext()).inflate(layout, guideLayout, false);
        MarginInfo info = new MarginInfo();
        int width = guideLayout.getWidth();
        int height = guideLayout.getHeight();
        boolean top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
        boolean bottom = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            bottom = height - rect.bottom >= rect.top;
            top = !bottom;
        }
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (bottom) {
            info.gravity = Gravity.TOP | Gravity.START;
            info.topMargin = (int) (rect.bottom + padding);
            info.leftMargin = (int) rect.left;
        } else if (top) {
            info.gravity = Gravity.BOTTOM | Gravity.START;
            info.bottomMargin = (int) (height - rect.top + padding);
            info.leftMargin = (int) rect.left;
        } else if (horizontal == Gravity.LEFT) {
            info.gravity = Gravity.TOP | Gravity.END;
            info.rightMargin = (int) (width - rect.left + padding);
            info.topMargin = (int) rect.top;
        } else {
            info.gravity = Gravity.TOP | Gravity.START;
            info.leftMargin = (int) (rect.right + padding);
            info.topMargin = (int) rect.top;
        }
        offsetMargin(info, guideLayout, target);
        ViewGroup.LayoutParams given = view.getLayoutParams();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                given != null ? given.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                given != null ? given.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = info.gravity;
        params.leftMargin = info.leftMargin;
        params.topMargin = info.topMargin;
        params.rightMargin = info.rightMargin;
        params.bottomMargin = info.bottomMargin;
        guideLayout.addView(view, params);
        onLayoutInflated(view, controller);
        return view;
    }
}
