package com.joe.ricepon.function.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of one-character boxes for a check code. Typing moves to the next box, delete in an empty
 * box goes back; when every box holds a character the listener gets the whole code.
 */
public class VerificationCodeView extends LinearLayout {

    /** Number of characters of a code. */
    public static final int CODE_LENGTH = 4;

    public interface OnCodeFinishListener {
        /** The code is being edited again: any error shown can go. */
        void resetError();

        /** Every box is filled; content is the code. */
        void onComplete(String content);
    }

    private final EditText[] boxes = new EditText[CODE_LENGTH];
    private OnCodeFinishListener listener;
    private boolean clearing = false;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            final int index = i;
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(margin, 0, margin, 0);
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (clearing) {
                        return;
                    }
                    if (listener != null) {
                        listener.resetError();
                    }
                    if (s.length() == 1 && index < CODE_LENGTH - 1) {
                        boxes[index + 1].requestFocus();
                    }
                    String code = getContent();
                    if (code.length() == CODE_LENGTH && listener != null) {
                        listener.onComplete(code);
                    }
                }
            });
            box.setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && boxes[index].length() == 0 && index > 0) {
                    boxes[index - 1].setText("");
                    boxes[index - 1].requestFocus();
                    return true;
                }
                return false;
            });
            boxes[i] = box;
            addView(box, params);
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener listener) {
        this.listener = listener;
    }

    /** The characters typed so far, in order. */
    public String getContent() {
        StringBuilder builder = new StringBuilder(CODE_LENGTH);
        for (EditText box : boxes) {
            builder.append(box.getText());
        }
        return builder.toString();
    }

    /** Empties every box and puts the cursor in the first one. */
    public void clearAllTextContent() {
        clearing = true;
        for (EditText box : boxes) {
            box.setText("");
        }
        clearing = false;
        boxes[0].requestFocus();
    }
}
