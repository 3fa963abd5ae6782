package com.joe.ricepon.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 背景变暗的弹窗: while it shows, the view given to drakFillView is covered by a translucent dark
 * layer (a second window, animated with the dark style) below the popup.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    private static final int DARK_COLOR = Color.argb(0x80, 0, 0, 0);

    private View fillView;
    private int darkStyle = -1;
    private PopupWindow darkWindow;

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * @param style animation style of the dark layer
     */
    public void setDarkStyle(int style) {
        this.darkStyle = style;
    }

    /**
     * The view whose area turns dark while the popup shows.
     */
    public void drakFillView(View view) {
        this.fillView = view;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showDark(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        showDark(parent);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (darkWindow != null) {
            darkWindow.dismiss();
            darkWindow = null;
        }
    }

    private void showDark(View anchor) {
        View target = fillView;
        if (target == null || target.getWindowToken() == null || target.getWidth() == 0) {
            return;
        }
        if (darkWindow != null) {
            darkWindow.dismiss();
        }
        View dark = new View(target.getContext());
        dark.setBackgroundColor(DARK_COLOR);
        darkWindow = new PopupWindow(dark, target.getWidth(), target.getHeight());
        darkWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        darkWindow.setTouchable(false);
        if (darkStyle != -1) {
            darkWindow.setAnimationStyle(darkStyle);
        }
        int[] location = new int[2];
        target.getLocationInWindow(location);
        darkWindow.showAtLocation(anchor != null ? anchor : target, Gravity.NO_GRAVITY, location[0], location[1]);
    }
}
