/*
 * PopupWindow that dims its host Activity's window while shown. Every show method starts an
 * animator from 1 down to dimAlpha, and dismiss starts one back up to 1; each frame writes the
 * window's alpha. The constructor sets dialog-style animation, wrap-content size, focus and
 * outside touch. setBackgroundDrawable only stores the drawable, and setOutsideTouchable decides
 * whether it is installed. The context must be an Activity.
 */
package com.joe.ricepon.common;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {
    public Drawable backgroundDrawable;
    public Context context;
    /**
     * Target window alpha while shown; it is read when each animator is built, so a change applies
     * from the next show or dismiss.
     */
    public float dimAlpha = 0.88F;


    public BasePopupWindow(Context context) {
        super();
        this.context = context;
        // Runs after field initializers, so the overridden setOutsideTouchable(true) inside finds
        // backgroundDrawable null and installs a transparent ColorDrawable.
        applyDefaults();
    }
/**
 * description 当页面close时候背景绘制动画
 * <p>
 */

    public final ValueAnimator createDismissAnimator() {
        // Fades from dimAlpha (0.88 by default) back to full opacity over 320 ms.
        ValueAnimator dismissAnimator = ValueAnimator.ofFloat(dimAlpha, 1F);
        dismissAnimator.addUpdateListener(this::onDismissAnimationUpdate);
        dismissAnimator.setDuration(320);
        return dismissAnimator;
    }

    public final void applyDefaults() {
        setAnimationStyle(android.R.style.Animation_Dialog);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public final boolean onBackKeyPressed(View view, int keyCode, KeyEvent event) {
        // Dismisses on a back key event but returns false, so the event is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return false;
    }

    public Context getContext() {
        return context;
    }

    public final void onDismissAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        setWindowAlpha(alpha);
    }

    public final void onShowAnimationUpdate(ValueAnimator animation) {
        float alpha = (float) animation.getAnimatedValue();
        setWindowAlpha(alpha);
    }

    public final void setWindowAlpha(float alpha) {
        Log.e("sam","--------------------alpha----------------------"+alpha);
        // The context must be an Activity or this cast throws on the first animation frame.
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    /**
     * description : 当页面展现时候背景绘制动画
     * <p>
     */

    public final ValueAnimator createShowAnimator() {
        // Dims from 1 to dimAlpha over 360 ms.
        ValueAnimator showAnimator = ValueAnimator.ofFloat(1F, dimAlpha);
        showAnimator.addUpdateListener(this::onShowAnimationUpdate);
        showAnimator.setDuration(360);
        return showAnimator;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        this.backgroundDrawable = background;
        // Re-applies the current outside-touch state so the stored drawable is installed only when
        // outside touch is on and removed otherwise.
        setOutsideTouchable(isOutsideTouchable());
    }

    public final void bindKeyListener(View view) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.setOnKeyListener(this::onBackKeyPressed);
        }
    }

    @Override
    public void setContentView(View contentView) {
        if (contentView != null) {
            // Measures with unspecified specs of size 0 so the measured size is known before
            // showing; a null view is ignored.
            contentView.measure(0, 0);
            super.setContentView(contentView);
            bindKeyListener(contentView);
        }
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        if (touchable) {
            // With outside touch on, the window always gets a non-null background, falling back to
            // transparent.
            if (this.backgroundDrawable == null) {
                this.backgroundDrawable = new ColorDrawable(Color.TRANSPARENT);
            }
            super.setBackgroundDrawable(this.backgroundDrawable);
        } else {
            super.setBackgroundDrawable(null);
        }
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        createShowAnimator().start();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        createShowAnimator().start();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        createShowAnimator().start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        createShowAnimator().start();
    }

    @Override
    public void dismiss() {
        // Each dismiss call starts a new fade back to full opacity.
        super.dismiss();
        createDismissAnimator().start();
    }

}
