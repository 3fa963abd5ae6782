package com.joe.ricepon.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式
 */
public class TimeUtils {

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat DEFAULT_DATE_NOT_SECOND = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    private static final String HOUR_MINUTE = "HH:mm";

    /**
     * @return timeInMillis as yyyy-MM-dd HH:mm:ss
     */
    public static String getTime(long timeInMillis) {
        return getTime(timeInMillis, DEFAULT_DATE_FORMAT);
    }

    public static String getTime(long timeInMillis, SimpleDateFormat dateFormat) {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(timeInMillis));
        }
    }

    public static long getCurrentTimeInLong() {
        return System.currentTimeMillis();
    }

    /**
     * @return timeInMillis as yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentTime(long timeInMillis) {
        return getTime(timeInMillis);
    }

    /**
     * yyyy-MM-dd HH:mm:ss (or without seconds) to a Date; null when it does not parse
     */
    public static Date StrToDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            synchronized (DEFAULT_DATE_FORMAT) {
                return DEFAULT_DATE_FORMAT.parse(str);
            }
        } catch (ParseException e) {
            try {
                synchronized (DEFAULT_DATE_NOT_SECOND) {
                    return DEFAULT_DATE_NOT_SECOND.parse(str);
                }
            } catch (ParseException e1) {
                return null;
            }
        }
    }

    /**
     * @return the time of day as HH:mm, "" for null
     */
    public static String ConverToString(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(HOUR_MINUTE, Locale.US).format(date);
    }

    /**
     * yyyy-MM-dd HH:mm:ss (or without seconds) to seconds since 1970; 0 when it does not parse
     */
    public static long getSecondsFromDate(String str) {
        Date date = StrToDate(str);
        return date == null ? 0 : date.getTime() / 1000;
    }
}
