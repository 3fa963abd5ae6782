/*
 * A toggle button used as a tag chip whose checking can be locked. setCheckEnable(false) forces it
 * unchecked and turns later setChecked calls into no-ops until re-enabled. mConstructed lets
 * setChecked through while the parent constructor runs, when mCheckEnable's initializer has not
 * yet applied.
 */
package com.joe.ricepon.view.tagview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

import com.joe.ricepon.R;

public class TagView extends AppCompatToggleButton {
    private boolean mCheckEnable = true;
    // Left without an initializer so it is still false while the parent constructor runs.
    private boolean mConstructed;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mConstructed = true;
        init();
    }

    private void init() {
        // Null on/off texts stop the toggle from replacing the title set through setText when its
        // checked state changes.
        setTextOn(null);
        setTextOff(null);
        setText("");
        setAllCaps(false);
        setBackgroundResource(R.drawable.tag_bg);
    }

    public void setCheckEnable(boolean checkEnable) {
        mCheckEnable = checkEnable;
        if (!checkEnable) {
            super.setChecked(false);
        }
    }

    @Override
    public void setChecked(boolean checked) {
        if (mCheckEnable || !mConstructed) {
            super.setChecked(checked);
        }
    }
}
