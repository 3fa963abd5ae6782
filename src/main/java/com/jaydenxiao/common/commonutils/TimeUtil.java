package com.jaydenxiao.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and times as text and as stamps. A "stamp" here is in seconds, except for the millisecond
 * argument of {@link #StampToData}.
 */
public class TimeUtil {
    public static final String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatHM = "HH:mm";
    public static final String dateFormatM_D = "MM-dd";

    private TimeUtil() {
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    /**
     * The date that text in format holds; null when it does not parse.
     */
    public static Date getDateByFormat(String text, String format) {
        try {
            return format(format).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The stamp (seconds) of text in format, as text; "0" when it does not parse.
     */
    public static String getTimeToStamp(String text, String format) {
        return String.valueOf(getTimeToStamp2(text, format));
    }

    /**
     * The stamp (seconds) of text in format; 0 when it does not parse.
     */
    public static long getTimeToStamp2(String text, String format) {
        Date date = getDateByFormat(text, format);
        return date == null ? 0 : date.getTime() / 1000;
    }

    /**
     * The time of timeMillis (milliseconds) in format.
     */
    public static String StampToData(String format, long timeMillis) {
        return format(format).format(new Date(timeMillis));
    }

    /**
     * The time of the stamp (seconds) in format.
     */
    public static String formatData(String format, long stamp) {
        return StampToData(format, stamp * 1000);
    }

    /**
     * text in fromFormat written in toFormat; text itself when it does not parse.
     */
    public static String formatDate(String text, String fromFormat, String toFormat) {
        Date date = getDateByFormat(text, fromFormat);
        return date == null ? text : format(toFormat).format(date);
    }

    /**
     * Now in format.
     */
    public static String getCurrentDate(String format) {
        return format(format).format(new Date());
    }

    /**
     * Now plus days, in dateFormatYMDHM.
     */
    public static String getNextDay(int days) {
        return format(dateFormatYMDHM).format(plusDays(days));
    }

    /**
     * Today plus days, in dateFormatYMD.
     */
    public static String getFetureDate(int days) {
        return format(dateFormatYMD).format(plusDays(days));
    }

    private static Date plusDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /**
     * The short name of the weekday of text in format, in the current language; "" when it does
     * not parse.
     */
    public static String getWeekNumber(String text, String format) {
        Date date = getDateByFormat(text, format);
        return date == null ? "" : new SimpleDateFormat("EEE", Locale.getDefault()).format(date);
    }
}
