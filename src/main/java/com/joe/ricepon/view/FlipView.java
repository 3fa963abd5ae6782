package com.joe.ricepon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 翻转卡片: holds a front and a back view (addViews); a tap on the card turns it over around its
 * vertical axis to show the other side.
 */
public class FlipView extends FrameLayout {

    private static final long HALF_DURATION = 200;

    private View front;
    private View back;
    private boolean showingBack = false;
    private boolean flipping = false;

    public FlipView(Context context) {
        super(context);
    }

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The two sides; they must be children of this view. The back starts hidden.
     */
    public void addViews(View front, View back) {
        this.front = front;
        this.back = back;
        showingBack = false;
        front.setVisibility(VISIBLE);
        back.setVisibility(GONE);
        float distance = 8000 * getResources().getDisplayMetrics().density;
        setCameraDistance(distance);
        setOnClickListener(v -> flip());
    }

    public void flip() {
        if (front == null || back == null || flipping) {
            return;
        }
        flipping = true;
        final View hide = showingBack ? back : front;
        final View show = showingBack ? front : back;
        animate().rotationY(90f).setDuration(HALF_DURATION).withEndAction(() -> {
            hide.setVisibility(GONE);
            show.setVisibility(VISIBLE);
            setRotationY(-90f);
            animate().rotationY(0f).setDuration(HALF_DURATION).withEndAction(() -> flipping = false).start();
        }).start();
        showingBack = !showingBack;
    }
}
