/*
 * An AppCompatEditText that appends an insertion-rejecting filter to whatever filters it is given,
 * using the same override of setFilters and the same constructor step as the clear-button variant.
 * It also builds password transformations that show pwdChar in place of every character.
 * setPwdChar changes the char those transformations read.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不能输入表情的输入框: inserted text holding a character outside the basic plane (emoji) or a
 * control character is dropped; filters set later keep this one. A password can be masked with a
 * chosen character (setPwdChar, then getAsteriskPasswordTransformationMethod).
 */
public class NoEmojiEditText extends AppCompatEditText {

    /**
     * The transformation reads this on each charAt call rather than copying it; it is '*' until
     * setPwdChar changes it.
     */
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
        super(context);
        // Passing the current filters back through setFilters appends the emoji filter after any
        // set during construction.
        setFilters(getFilters());
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFilters(getFilters());
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        if (emojiFilter == null) {
            // called by the super constructor before the filter exists
            super.setFilters(filters);
            return;
        }
        for (InputFilter f : filters) {
            if (f == emojiFilter) {
                super.setFilters(filters);
                return;
            }
        }
        // Appended last, so earlier filters such as a length limit see the text first.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = emojiFilter;
        super.setFilters(all);
    }

    public void setPwdChar(char pwdChar) {
        this.pwdChar = pwdChar;
    }

    /**
     * Masks every character with the password character.
     */
    public PasswordTransformationMethod getAsteriskPasswordTransformationMethod() {
        // A new method object is made on each call; it takes effect only once it is set on the
        // field with setTransformationMethod.
        return new PasswordTransformationMethod() {
            @Override
            public CharSequence getTransformation(final CharSequence source, View view) {
                return new CharSequence() {
                    @Override
                    public int length() {
                        // The masked text has the same length as the real text, so each character
                        // gets one mask char; for example, 6 typed chars draw as six mask chars.
                        return source.length();
                    }

                    @Override
                    public char charAt(int index) {
                        return pwdChar;
                    }

                    @Override
                    public CharSequence subSequence(int start, int end) {
                        return source.subSequence(start, end);
                    }
                };
            }
        };
    }

    /**
     * Accepts tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Surrogates and the other control
     * chars fail, so characters outside the basic plane are rejected.
     */
    private static boolean isNormalCharacter(char c) {
        return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD);
    }
}
