package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.joe.ricepon.R;

/**
 * An input that takes no emoji (any character outside the basic plane or a control character is
 * dropped), and that hides a password with a character of its own choice (attribute ed_pwdChar,
 * or setPwdChar) instead of the system dot.
 */
public class NoEmojiEditText extends AppCompatEditText {

    private char pwdChar = '*';

    private final InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!isNormalCharacter(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        }
    };

    public NoEmojiEditText(Context context) {
        this(context, null);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyEditText, defStyleAttr, 0);
        String c = a.getString(R.styleable.MyEditText_ed_pwdChar);
        a.recycle();
        if (c != null && !c.isEmpty()) {
            pwdChar = c.charAt(0);
        }
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = emojiFilter;
        setFilters(all);
        if (getTransformationMethod() instanceof PasswordTransformationMethod) {
            setTransformationMethod(getAsteriskPasswordTransformationMethod());
        }
    }

    /** The character that stands for each hidden password character. */
    public void setPwdChar(char pwdChar) {
        this.pwdChar = pwdChar;
        if (getTransformationMethod() instanceof PasswordTransformationMethod) {
            setTransformationMethod(getAsteriskPasswordTransformationMethod());
        }
    }

    /** Hides the text behind the password character. */
    public PasswordTransformationMethod getAsteriskPasswordTransformationMethod() {
        return new PasswordTransformationMethod() {
            @Override
            public CharSequence getTransformation(CharSequence source, View view) {
                return new Masked(source, pwdChar);
            }
        };
    }

    private static boolean isNormalCharacter(char c) {
        return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD);
    }

    /** The text with every character shown as the mask character. */
    private static final class Masked implements CharSequence {
        private final CharSequence source;
        private final char mask;

        Masked(CharSequence source, char mask) {
            this.source = source;
            this.mask = mask;
        }

        @Override
        public int length() {
            return source.length();
        }

        @Override
        public char charAt(int index) {
            return mask;
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new Masked(source.subSequence(start, end), mask);
        }

        @Override
        public String toString() {
            char[] chars = new char[length()];
            java.util.Arrays.fill(chars, mask);
            return new String(chars);
        }
    }
}
