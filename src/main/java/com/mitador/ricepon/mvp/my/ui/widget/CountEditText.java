/*
 * Builds, in code, a vertical layout of a multi-line EditText followed by a right-aligned counter.
 * A length filter stops input beyond 200 characters, and a text watcher rewrites the counter after
 * every change.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 带字数统计的输入框: a multi-line input limited to MAX_LENGTH characters with "n/MAX_LENGTH"
 * under it.
 */
public class CountEditText extends LinearLayout {

    public static final int MAX_LENGTH = 200;

    private final EditText editText;
    private final TextView tvCount;

    public CountEditText(Context context) {
        this(context, null);
    }

    public CountEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Density turns the counter padding from dp into pixels; at density 3, 8 and 4 become 24
        // and 12.
        float density = context.getResources().getDisplayMetrics().density;
        editText = new AppCompatEditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(3);
        // A null background removes the field's default underline.
        editText.setBackground(null);
        editText.setTextSize(14);
        // This replaces any existing filters, and LengthFilter also trims pasted text to fit the
        // limit.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH)});
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvCount = new TextView(context);
        tvCount.setTextSize(12);
        tvCount.setTextColor(0xFF999999);
        tvCount.setGravity(Gravity.END);
        tvCount.setPadding(0, 0, (int) (8 * density), (int) (4 * density));
        addView(tvCount, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // The initial call makes the counter read 0/200 before any typing.
        updateCount();
    }

    private void updateCount() {
        // length counts UTF-16 chars, so one emoji can count as 2.
        tvCount.setText(editText.length() + "/" + MAX_LENGTH);
    }

    public EditText getEditText() {
        return editText;
    }

    public String getText() {
        // Returns a String copy, not the live Editable.
        return editText.getText().toString();
    }
}
