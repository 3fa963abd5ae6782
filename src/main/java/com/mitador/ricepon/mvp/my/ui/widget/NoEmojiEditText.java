package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that drops emoji as they are typed or pasted, and can mask a password with a
 * chosen character (setPwdChar) through getAsteriskPasswordTransformationMethod.
 */
public class NoEmojiEditText extends AppCompatEditText {
    private char pwdChar = '*';

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean emoji = Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL;
                if (emoji) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(c);
                }
            }
            return kept == null ? null : kept.toString();
        }
    };

    public NoEmojiEditText(Context context) {
        super(context);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = EMOJI_FILTER;
        setFilters(filters);
    }

    public void setPwdChar(char pwdChar) {
        this.pwdChar = pwdChar;
    }

    public PasswordTransformationMethod getAsteriskPasswordTransformationMethod() {
        return new AsteriskPasswordTransformationMethod();
    }

    /** Shows every character of the text as pwdChar. */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private final CharSequence source;

            PasswordCharSequence(CharSequence source) {
                this.source = source;
            }

            @Override
            public char charAt(int index) {
                return pwdChar;
            }

            @Override
            public int length() {
                return source.length();
            }

            @Override
            public CharSequence subSequence(int start, int end) {
                return source.subSequence(start, end);
            }
        }
    }
}
