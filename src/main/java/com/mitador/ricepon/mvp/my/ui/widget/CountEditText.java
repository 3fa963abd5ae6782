package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A multi-line text box with a "typed/maximum" counter under it, such as "12/200". The text is
 * cut at the maximum.
 */
public class CountEditText extends LinearLayout {
    public static final int MAX_COUNT = 200;

    private final EditText editText;
    private final TextView countText;

    public CountEditText(Context context) {
        this(context, null);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        editText.setBackground(null);
        editText.setTextSize(14);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_COUNT)});
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        countText = new TextView(context);
        countText.setGravity(Gravity.END);
        countText.setTextColor(Color.GRAY);
        countText.setTextSize(12);
        addView(countText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateCount(0);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount(s.length());
            }
        });
    }

    private void updateCount(int length) {
        countText.setText(length + "/" + MAX_COUNT);
    }

    public EditText getEditText() {
        return editText;
    }

    /** The typed text, trimmed. */
    public String getText() {
        return editText.getText().toString().trim();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }
}
