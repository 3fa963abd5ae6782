/*
 * Extends the clear-button field with an input filter that rejects a whole insertion when any of
 * its chars falls outside a fixed set. setFilters is overridden so the filter is appended to any
 * filter array it is given, unless that array already holds it. Each constructor passes the
 * current filters back through it.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 带清除按钮且不能输入表情的输入框: any inserted text holding a character outside the basic
 * plane (emoji) or a control character is dropped; filters set later keep this one.
 */
public class NoEmojiClearEditText extends ClearEditText {

    private final InputFilter emojiFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!isNormalCharacter(source.charAt(i))) {
                    // An empty result drops the whole insertion, so pasting ab plus an emoji
                    // inserts nothing, because the emoji's surrogate chars fail the check.
                    return "";
                }
            }
            // null keeps the source unchanged.
            return null;
        }
    };

    public NoEmojiClearEditText(Context context) {
        super(context);
        setFilters(new InputFilter[0]);
    }

    public NoEmojiClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(getFilters());
    }

    public NoEmojiClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        // Example: an array holding a length filter becomes that filter plus the emoji filter; the
        // identity check above keeps a second call from adding it twice.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = emojiFilter;
        super.setFilters(all);
    }

    private static boolean isNormalCharacter(char c) {
        return c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD);
    }
}
