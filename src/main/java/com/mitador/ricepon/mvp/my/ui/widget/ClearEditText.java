/*
 * Adds a clear icon to an EditText: the icon sits in the right compound drawable slot only while
 * the field has focus and holds text, and an ACTION_UP inside that slot empties the text. The view
 * listens to its own focus and text changes and keeps the last focus state in hasFocus. An outside
 * focus listener is stored and called after the icon update instead of replacing the internal one.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.joe.ricepon.R;

/**
 * 带清除按钮的输入框: while it has focus and text, a clear icon shows at the right end; a tap on
 * the icon empties the text.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable mClearDrawable;
    private boolean hasFocus;
    private OnFocusChangeListener outerFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 of the relative drawables is the end drawable from XML; the bundled clear icon
        // is used when none is set.
        mClearDrawable = getCompoundDrawablesRelative()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.shared_ic_edit_clear);
        }
        if (mClearDrawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set once here
            // to its intrinsic size.
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        // super is called because the overridden setter below only records an outside listener.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        outerFocusListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int x = (int) event.getX();
            // Accepts x strictly between the left edge of the drawable area and the inner edge of
            // the right padding; for example, width 300, right padding 10 and total right padding
            // 60 accept 241 to 289.
            boolean touchable = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
            if (touchable) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        Editable text = getText();
        setClearIconVisible(hasFocus && text != null && text.length() > 0);
        if (outerFocusListener != null) {
            outerFocusListener.onFocusChange(v, hasFocus);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            // Reacts only while focused, so text set in code on an unfocused field leaves the icon
            // hidden.
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
