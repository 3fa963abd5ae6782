/*
 * Draws a radio button whose compound drawable and text sit centered together rather than at its
 * edges. Before each draw, onDraw lets getTopCanvas measure the text plus one drawable (left, else
 * right, else top, else bottom). It then resets a padding to the leftover space and shifts the
 * canvas by half that space, and super.onDraw draws into the shifted canvas. With no compound
 * drawable the canvas is left untouched.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class MyDrawableCenterRadioButton extends AppCompatRadioButton {

    public MyDrawableCenterRadioButton(Context context) {
        super(context);
    }

    public MyDrawableCenterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyDrawableCenterRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置canvas 但是需要加padding实现文字和图标的居中
     */
    private Canvas getTopCanvas(Canvas canvas) {
        // getCompoundDrawables returns left, top, right and bottom in that order; left wins over
        // right and top over bottom.
        Drawable[] drawables = getCompoundDrawables();
        Drawable leftDrawable = drawables[0];
        Drawable rightDrawable = drawables[2];
        if (leftDrawable != null || rightDrawable != null) {// drawableleft ,drawableright设置做padding
            Drawable currentDrawable;
            if (leftDrawable != null) {
                currentDrawable = leftDrawable;
            } else {
                currentDrawable = rightDrawable;
            }
            float textWidth = getPaint().measureText(getText()
                    .toString());
            float contentWidth = textWidth
                    + currentDrawable.getIntrinsicWidth()
                    + getCompoundDrawablePadding();
            // Example: width 200, text 60, drawable 24 and drawable padding 16 give content 100, a
            // right padding of 100 and a 50 px shift to the right. The existing right padding is
            // replaced.
            int starTextPadding = (int) (getWidth() - contentWidth);
            setPadding(getPaddingLeft(), getPaddingTop(), starTextPadding,
                    getPaddingBottom());
            canvas.translate((getWidth() - contentWidth) / 2, 0);
        } else {
            Drawable topDrawable = drawables[1];
            if (topDrawable == null) {
                topDrawable = drawables[3];
            }
            if (topDrawable == null) {
                return canvas;
            }
            float textHeight = getPaint().getTextSize();
            float contentHeight = topDrawable.getIntrinsicHeight() + textHeight
                    + getCompoundDrawablePadding();
            // Example: height 120, drawable 40, text size 30 and padding 10 give content 80, a top
            // padding of 40 and a shift of -20, which moves drawing up.
            int starTextPadding = (int) (getHeight() - contentHeight);
            setPadding(getPaddingLeft(), starTextPadding, getPaddingRight(),
                    getPaddingBottom());
            canvas.translate(0, (contentHeight - getHeight()) / 2);
        }
        return canvas;
    }

    @Override
    public void onDraw(Canvas canvas) {
        getTopCanvas(canvas);
        super.onDraw(canvas);
    }
}
