package com.jaydenxiao.common.commonutils;

/**
 * Text helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * text without its line breaks; null stays null.
     */
    public static String replaceWrap(String text) {
        return text == null ? null : text.replaceAll("[\\r\\n]", "");
    }
}
