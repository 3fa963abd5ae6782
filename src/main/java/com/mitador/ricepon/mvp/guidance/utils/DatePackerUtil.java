/*
 * Builds the string lists that date and time pickers display: zero-padded days and months, a
 * 200-year span, month names, the next seven dates, and time slots in fixed steps. All members are
 * static. enMonth is shared state: initMonth overwrites it with resource strings and
 * getStartToEndEnMonth reads it, so initMonth must run first for localized names. Some lists
 * append resource text (R.string.day, R.string.year), so those entries are not bare numbers.
 * getTimeList chooses between two half-hour slot lists from a parsed date and the current hour.
 */
package com.mitador.ricepon.mvp.guidance.utils;

import android.content.Context;
import android.text.TextUtils;

import com.joe.ricepon.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DatePackerUtil {

    /**
     * Parses the text getTimeList receives, in the form four-digit year, 年, two-digit month, 月,
     * two-digit day, 日. It is one static instance shared by all callers, and SimpleDateFormat
     * keeps parse state, so calls should stay on one thread.
     */
    static SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Holds English names by default; initMonth replaces the whole list, and getStartToEndEnMonth
     * serves whichever list is current.
     */
    private static List<String> enMonth = Arrays.asList("January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December");
    private static List<String> abbreviationMonth = Arrays.asList("Jan", "Feb", "Mar", "Apr", "May","Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec");

    /**
     * Returns "01" through maxDay as two-digit strings, e.g. maxDay 28 gives "01".."28"; a maxDay
     * below 1 gives an empty list.
     */
    public static List<String> getBirthDayList(int maxDay) {
        List<String> result = new ArrayList<>();
        for (int i = 1; i <= maxDay; i++) {
            if (i < 10) {
                result.add("0" + i);
            } else {
                result.add("" + i);
            }
        }
        return result;
    }

    /**
     * Same numbering, with the R.string.day text appended to each entry.
     */
    public static List<String> getBirthDayList(Context context, int maxDay) {
        List<String> result = new ArrayList<>();
        for (int i = 1; i <= maxDay; i++) {
            if (i < 10) {
                result.add("0" + i + getString( context,R.string.day));
            } else {
                result.add("" + i+ getString( context,R.string.day));
            }
        }
        return result;
    }
    public static List<String> getBirthMonthList() {
        List<String> result = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                result.add("0" + i);
            } else {
                result.add("" + i);
            }
        }
        return result;
    }

    /**
     * Returns 200 year labels in ascending order, ending with the current year. The first loop
     * fills newest-first, and the second writes result[199 - i] into slot i of a separate copy,
     * which reverses it. With current year Y, index 0 holds Y-199 and index 199 holds Y, each
     * followed by R.string.year.
     */
    public static List<String> getBirthYearList(Context context) {
        List<String> result = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int i;
        for (i = 0; i < 200; i++) {
            result.add((year - i) + getString( context,R.string.year));
        }
        List<String> year1 = new ArrayList<>();
        year1.addAll(result);
        for (i = 0; i < 200; i++) {
            year1.remove(i);
            year1.add(i, result.get(199 - i));
        }

        return year1;
    }

    /**
     * Returns seven labels from today onward, each year年month月day日 with no zero padding. Offsets
     * are whole multiples of 86,400,000 ms, which still fit in an int at i = 6.
     */
    public static List<String> getDateList() {
        List<String> result;
        result = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        long currentTimeMillis = System.currentTimeMillis();
        for (int i = 0; i < 7; i++) {
            calendar.setTimeInMillis(currentTimeMillis + i * 1000 * 60 * 60 * 24);
            // The first two entries get 今天 and 明天 tags; the rest get a weekday label.
            if (i == 0) {
                result.add(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日(" + "今天" + ")");
            } else if (i == 1) {
                result.add(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日(" + "明天" + ")");
            } else {
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one matches getWeek's
                // 0-based table.
                result.add(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日(" + getWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1) + ")");
            }
        }
        return result;
    }

    /**
     * Splits the day into step-minute slots starting at 00:00: step 30 gives 48 entries, 00:00 to
     * 23:30. A step that does not divide 1440 drops the remainder, and step 0 throws
     * ArithmeticException.
     */
    public static List<String> getDayHM(int step) {
        List<String> timeSlots = new ArrayList<>();
        int max = 24 * 60 / step;
        for (int i = 0; i < max; i++) {
            String item;
            int minuteOfDay = i * step;
            int hour = minuteOfDay / 60;
            int min = minuteOfDay % 60;
            // Pads the hour and the minute to two digits, e.g. minuteOfDay 570 gives 09:30.
            item = (hour >= 10 ? hour : ("0" + hour)) + ":" + (min >= 10 ? min : ("0" + min));
            timeSlots.add(item);
        }
        return timeSlots;
    }

    /**
     * Returns "01" through maxMonth + 1, e.g. 4 gives the five entries "01".."05".
     */
    public static List<String> getNOWMonthList(int maxMonth) {
        int max = maxMonth + 1;
        List<String> result = new ArrayList<>();
        for (int i = 1; i <= max; i++) {
            if (i < 10) {
                result.add("0" + i);
            } else {
                result.add("" + i);
            }
        }
        return result;
    }

    /**
     * Lists the current time, then every later step-minute slot up to hour 23. The step is capped
     * at 60, and step 0 throws. min2 is the first multiple of step strictly after the current
     * minute, and slots in the current hour below it are skipped. At 14:37 with step 15, min2 is
     * 45, giving 14:37, 14:45, 15:00 ... 23:45. At 14:50, min2 is 60, so nothing more comes from
     * hour 14.
     */
    public static List<String> getNowTimeToDay(int step) {

        if(step > 60){
            step = 60;
        }
        List<String> timeSlots = new ArrayList<>();
        Calendar instance = Calendar.getInstance();
        int j = 0;
        int hour1 = instance.get(Calendar.HOUR_OF_DAY) + j;
        String item0 = (hour1 >= 10 ? hour1 : ("0" + hour1)) + ":" + (instance.get(Calendar.MINUTE) >= 10 ? instance.get(Calendar.MINUTE) : ("0" + instance.get(Calendar.MINUTE)));
        timeSlots.add(item0);
        int min1 = (instance.get(Calendar.MINUTE) / step) + 1;
        int min2 = min1 * step;
        String item;
        // i1 advances together with i and is the hour that gets printed.
        for (int i = hour1, i1 = i; i < 24; i++, i1++) {
            for (int j1 = 0; j1 < (60 / step); j1++) {
                if (i == instance.get(Calendar.HOUR_OF_DAY) && (j1 * step) < min2) {
                    continue;
                }
                item = (i1 >= 10 ? i1 : ("0" + i1)) + ":" + ((j1 * step) >= 10 ? (j1 * step) : ("0" + (j1 * step)));
                timeSlots.add(item);
            }

        }


        return timeSlots;
    }

    /**
     * 匹配闰年
     * @param num
     * @return
     */
    public static boolean isRunYear(String num) {
        try {
            // Uses the Gregorian rule. && binds tighter than ||, so a year is leap when divisible
            // by 4 but not by 100, or when divisible by 400: 100 gives false, 400 gives true. Any
            // text that Integer.parseInt rejects, including a number with a suffix, returns false.
            int year =  Integer.parseInt(num);
            if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0))
                return true;// 是闰年
            else
                return false;// 不是闰年
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * 返回英文月份
     */
    public static List<String> getStartToEndEnMonth(int start,int end) {

        List<String> result = new ArrayList<>();
       // The range is start inclusive and end exclusive. An end beyond the list size is clamped,
       // so (0, 12) and (0, 20) both return all twelve names. A negative start makes get throw.
       if(start > end){
           throw  new IndexOutOfBoundsException ("The start value cannot be greater than the end value");
       }
       if(end > enMonth.size()){
           end = enMonth.size();
       }
        for (int i = start; i < end; i++) {
            result.add(enMonth.get(i));
        }
        return result;
    }

    /**
     * 初始化国际化问题
     * @param context
     */
    public static void initMonth(Context context){
        // Replaces the shared list with resource strings in January-to-December order, so index i
        // is month i + 1.
        enMonth = new ArrayList<>();
        enMonth.add(getString( context,R.string.January));
        enMonth.add(getString( context,R.string.February));
        enMonth.add(getString( context,R.string.March));
        enMonth.add(getString( context,R.string.April));
        enMonth.add(getString( context,R.string.May));
        enMonth.add(getString( context,R.string.June));
        enMonth.add(getString( context,R.string.July));
        enMonth.add(getString( context,R.string.August));
        enMonth.add(getString( context,R.string.September));
        enMonth.add(getString( context,R.string.October));
        enMonth.add(getString( context,R.string.November));
        enMonth.add(getString( context,R.string.December));

    }
    private static String getString(Context context, int msg) {
        return context.getString(msg);
    }
    public static List<String> getTimeList(String selectDate) {
        List<String> timeSlots;
        Date dat;
        // Empty text falls back to the current date, which the comparison below treats as today.
        if (TextUtils.isEmpty(selectDate)) {
            dat = new Date();
        } else {
            try {
                // A parse failure prints the stack trace and also falls back to today.
                dat = sdf.parse(selectDate);
            } catch (ParseException e) {
                e.printStackTrace();
                dat = new Date();
            }
        }
        Calendar instance = Calendar.getInstance();
        Calendar selectDay = Calendar.getInstance();
        selectDay.setTime(dat);
        int nowHour = instance.get(Calendar.HOUR_OF_DAY);
        /*所选日期不晚于今天*/
        if (instance.get(Calendar.YEAR) > selectDay.get(Calendar.YEAR)
                || (instance.get(Calendar.YEAR) == selectDay.get(Calendar.YEAR)
                && instance.get(Calendar.MONTH) >= selectDay.get(Calendar.MONTH)
                && (instance.get(Calendar.MONTH) != selectDay.get(Calendar.MONTH) || instance.get(Calendar.DAY_OF_MONTH) >= selectDay.get(Calendar.DAY_OF_MONTH)))) {
            // Year, month and day are compared. When the chosen day is not after
            // today and the time is 13:00 or later, only afternoon slots are offered.
            timeSlots = nowHour > 12 ? getTimePMList() : getTimeAllList();
        } else {
            timeSlots = getTimeAllList();
        }
        return timeSlots;
    }

    /**
     * Returns half-hour slots from 6:00 to 18:00, 25 entries in all. The hour is incremented
     * before each :00 entry, so a start of 5 yields 6:00 first. Hours are not zero-padded.
     */
    public static List<String> getTimeAllList() {
        int startHour = 5;
        int j = 0;
        List<String> timeSlots = new ArrayList<>();
        String item = "";
        for (int hour = startHour; j < 25; j++) {
            int i1 = j % 2;
            if (i1 == 0) {
                hour++;
                item = hour + ":" + "00";
            } else {
                item = hour + ":" + "30";
            }
            timeSlots.add(item);
        }
        return timeSlots;
    }

    /**
     * Uses the same scheme from 13:00 to 18:00: (17 - 12) * 2 + 1 = 11 entries, ending on 18:00.
     */
    public static List<String> getTimePMList() {
        int startHour = 12;
        int endHour = 17;

        int j = 0;
        List<String> timeSlots = new ArrayList<>();
        String item = "";
        for (int hour = startHour; j < ((endHour - startHour) * 2) + 1; j++) {
            int i1 = j % 2;
            if (i1 == 0) {
                hour++;
                item = hour + ":" + "00";
            } else {
                item = hour + ":" + "30";
            }
            timeSlots.add(item);
        }

        return timeSlots;
    }
    /**
     * Maps 0 (Sunday) through 6 (Saturday) to labels; any other value returns an empty string.
     */
    public static String getWeek(int day) {
        String result = "";
        String[] strings = new String[]{"週日", "週一", "週二", "週三", "週四", "週五", "週六"};
        switch (day) {
            case 0:
                result = strings[0];
                break;
            case 1:
                result = strings[1];
                break;
            case 2:
                result = strings[2];
                break;
            case 3:
                result = strings[3];
                break;
            case 4:
                result = strings[4];
                break;
            case 5:
                result = strings[5];
                break;
            case 6:
                result = strings[6];
                break;
        }
        return result;
    }
}
