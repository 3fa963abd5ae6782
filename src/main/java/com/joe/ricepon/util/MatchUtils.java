/*
 * Checks text against an e-mail pattern and a digits-and-commas pattern, makes random digit
 * strings from one shared SecureRandom, and rounds doubles to a fixed scale.
 */
package com.joe.ricepon.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.util.regex.Pattern;

/**
 * 格式校验与数字工具
 */
public class MatchUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern SPLIT_NUMBER = Pattern.compile("^[0-9,]*$");
    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email).matches();
    }

    /**
     * 只含数字和逗号 (such as "1,3,5"); empty text passes.
     */
    public static boolean isSplitNumber(String text) {
        return text != null && SPLIT_NUMBER.matcher(text).matches();
    }

    /**
     * @return length random digits
     */
    public static String getRandom(int length) {
        // Math.max turns a negative length into an empty string rather than a capacity exception.
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * 四舍五入保留 scale 位小数: getscale(12.0, 0) is 12, getscale(2.345, 2) is 2.35.
     */
    public static BigDecimal getscale(double value, int scale) {
        // valueOf goes through the double's shortest decimal text, so 2.345 rounds as 2.345 and
        // not as the binary value just below it, which would give 2.34.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
    }
}
