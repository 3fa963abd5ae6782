package com.mitador.ricepon.app.utils;

import android.text.TextUtils;

/**
 * Checks of values that may come empty from the server or the web pages, where a missing value
 * can also arrive as the text "null" or "undefined".
 */
public class TextUtil {

    private TextUtil() {
    }

    /**
     * True for null, "", blanks, "null" and "undefined".
     */
    public static boolean isEmptyOrNullOrUndefined(String text) {
        if (text == null) {
            return true;
        }
        String trimmed = text.trim();
        return TextUtils.isEmpty(trimmed) || "null".equalsIgnoreCase(trimmed) || "undefined".equalsIgnoreCase(trimmed);
    }

    /**
     * text, or "" when it is empty in the sense of {@link #isEmptyOrNullOrUndefined}.
     */
    public static String isEmptyReturnString(String text) {
        return isEmptyOrNullOrUndefined(text) ? "" : text;
    }

    /**
     * value, or 0 when it is null.
     */
    public static int isEmptyReturnInt(Integer value) {
        return value == null ? 0 : value;
    }
}
