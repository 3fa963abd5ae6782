/*
 * A ConstraintLayout that passes each pressed and enabled change to a QMUIAlphaViewHelper after
 * the base view has applied it, and the helper adjusts the view's alpha. One helper is created
 * lazily and serves both paths.
 */
package com.mitador.ricepon.mvp.base.ui.widget.constraintLayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qmuiteam.qmui.alpha.QMUIAlphaViewHelper;

/**
 * 可以在 {@link #setPressed(boolean)} 和 {@link #setEnabled(boolean)} 时改变透明度的
 * {@link ConstraintLayout}。
 *
 */
public class QMUIAlphaConstraintLayout extends ConstraintLayout{

    private QMUIAlphaViewHelper mAlphaViewHelper;

    public QMUIAlphaConstraintLayout(Context context) {
        super(context);
    }

    public QMUIAlphaConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIAlphaConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Creates the helper on first use rather than in the constructors, so either setter has a
     * helper whenever it is first called.
     */
    private QMUIAlphaViewHelper getAlphaViewHelper() {
        if (mAlphaViewHelper == null) {
            mAlphaViewHelper = new QMUIAlphaViewHelper(this);
        }
        return mAlphaViewHelper;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }
}
