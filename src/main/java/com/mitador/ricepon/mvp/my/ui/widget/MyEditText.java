/*
 * Builds a FrameLayout holding an EditText and a character counter pinned to its bottom-right
 * corner, configured from ed_* XML attributes read once in the constructor. A positive
 * ed_MaxLength adds a length filter and, unless ed_showMaxLenght says otherwise, shows the
 * counter. While the counter shows, the text area keeps a bottom margin so typing does not run
 * under it. A text watcher rewrites the counter after each change, and setHasScrollView adds touch
 * handling for use inside a scrolling parent.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.joe.ricepon.R;

/**
 * 输入框 with an optional length limit and "n/max" counter (ed_* attributes). With
 * setHasScrollView, dragging inside a long text scrolls the text instead of the page around it.
 */
public class MyEditText extends FrameLayout {

    private final EditText editText;
    private final TextView tvMaxLength;
    private final int maxLength;

    public MyEditText(Context context) {
        this(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
        // 0 means no limit: no filter is added and the counter is hidden by default.
        maxLength = a.getInt(R.styleable.MyEditText_ed_MaxLength, 0);
        boolean showMaxLength = a.getBoolean(R.styleable.MyEditText_ed_showMaxLenght, maxLength > 0);
        String hint = a.getString(R.styleable.MyEditText_ed_hint);
        String text = a.getString(R.styleable.MyEditText_ed_text);
        int hintColor = a.getColor(R.styleable.MyEditText_ed_hintColor, 0xFFBBBBBB);
        int textColor = a.getColor(R.styleable.MyEditText_ed_textColor, 0xFF333333);
        // The default is 14sp expressed in pixels; at scaledDensity 3 that is 42px, which is why
        // the size is later applied in PX units rather than sp.
        float textSize = a.getDimension(R.styleable.MyEditText_ed_textSize, 14 * context.getResources().getDisplayMetrics().scaledDensity);
        boolean singleLine = a.getBoolean(R.styleable.MyEditText_ed_singLeLine, false);
        int counterColor = a.getColor(R.styleable.MyEditText_ed_maxLengthTextColor, 0xFF999999);
        float counterSize = a.getDimension(R.styleable.MyEditText_ed_maxLengthTextSize, 12 * context.getResources().getDisplayMetrics().scaledDensity);
        // All attributes are read before recycling; the TypedArray must not be used after this.
        a.recycle();

        editText = new AppCompatEditText(context);
        editText.setBackground(null);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setHint(hint);
        editText.setHintTextColor(hintColor);
        editText.setTextColor(textColor);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        editText.setSingleLine(singleLine);
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The initial text is set before the watcher exists, so updateCounter is called explicitly
        // at the end.
        if (!TextUtils.isEmpty(text)) {
            editText.setText(text);
        }
        // 20dp is reserved under the text so the counter does not cover it; at density 2 that is
        // 40px.
        int bottomSpace = showMaxLength ? (int) (20 * density) : 0;
        LayoutParams editParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        editParams.bottomMargin = bottomSpace;
        addView(editText, editParams);

        tvMaxLength = new TextView(context);
        tvMaxLength.setTextColor(counterColor);
        tvMaxLength.setTextSize(TypedValue.COMPLEX_UNIT_PX, counterSize);
        // Bottom and end gravity pin the counter to the corner inside the frame, over the reserved
        // margin.
        LayoutParams counterParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        counterParams.rightMargin = (int) (8 * density);
        counterParams.bottomMargin = (int) (4 * density);
        addView(tvMaxLength, counterParams);
        tvMaxLength.setVisibility(showMaxLength ? VISIBLE : GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCounter();
            }
        });
        updateCounter();
    }

    private void updateCounter() {
        // Example: a limit of 50 with 5 characters typed shows 5/50.
        tvMaxLength.setText(editText.length() + "/" + maxLength);
    }

    public EditText getEditText() {
        return editText;
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * For use inside a ScrollView: while the text itself can scroll, the drag stays with it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setHasScrollView() {
        editText.setVerticalScrollBarEnabled(true);
        editText.setOnTouchListener((v, event) -> {
            // Checked on every touch event, so text that fits its box leaves scrolling to the
            // parent.
            boolean canScroll = editText.canScrollVertically(1) || editText.canScrollVertically(-1);
            if (canScroll) {
                // The request travels up the parent chain to the scrolling ancestor.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                    // Released at the end of the gesture, so the next touch can scroll the page
                    // again.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            // False leaves the event to the EditText, so cursor placement and its own scrolling
            // still work.
            return false;
        });
    }
}
