/*
 * Binds five WheelView widgets found in the given view to number adapters and reads their
 * positions back as date text. Each wheel's item index maps to a value by an offset: the year
 * index plus 1900, the month index as the Calendar month shown as 1 to 12, the day index plus 1,
 * and hour and minute as they are. initDateTimePicker must run before getTime or getTime1, since
 * it is what looks up the wheels. Year and month changes rebuild the day wheel so its count
 * matches the month.
 */
package com.joe.ricepon.view.time;

import android.view.View;

import com.joe.ricepon.R;

import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.WheelViewAdapter;

/**
 * 日期时间滚轮: the year, month, day, hour and minute wheels of a picker layout (ids year, month,
 * day, hour, min). queryType 1 picks a date only (the hour and minute wheels are hidden); the day
 * wheel follows the month's length.
 */
public class WheelMain {

    public static final int START_YEAR = 1900;
    public static final int QUERY_DATE = 1;

    /**
     * Set by the dialog; the wheels' text size follows it.
     */
    public int screenheight;

    private final View view;
    private final int queryType;
    private WheelView wvYear, wvMonth, wvDay, wvHour, wvMin;
    private int endYear;

    public WheelMain(View view, int queryType) {
        this.view = view;
        this.queryType = queryType;
    }

    /**
     * @param month 0-based, as in Calendar
     */
    public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
        // The year wheel runs from 1900 to the later of the given year and the current year, so a
        // preset year of 1900 or later always has an item.
        endYear = Math.max(year, Calendar.getInstance().get(Calendar.YEAR));
        wvYear = view.findViewById(R.id.year);
        wvMonth = view.findViewById(R.id.month);
        wvDay = view.findViewById(R.id.day);
        wvHour = view.findViewById(R.id.hour);
        wvMin = view.findViewById(R.id.min);

        wvYear.setViewAdapter(new NumberAdapter(START_YEAR, endYear, "%d"));
        wvYear.setCurrentItem(year - START_YEAR);

        wvMonth.setViewAdapter(new NumberAdapter(1, 12, "%02d"));
        wvMonth.setCurrentItem(month);

        updateDays();
        // updateDays runs first so the day wheel has the month's count; a preset day past the end
        // is clamped, so day 31 in April selects item 29, the 30th.
        wvDay.setCurrentItem(Math.min(day, daysInMonth()) - 1);

        // Called while the year or month wheel changes, so moving to February 2023 shrinks the day
        // wheel to 28 items.
        OnWheelChangedListener dateListener = (wheel, oldValue, newValue) -> updateDays();
        wvYear.addChangingListener(dateListener);
        wvMonth.addChangingListener(dateListener);

        wvHour.setViewAdapter(new NumberAdapter(0, 23, "%02d"));
        wvHour.setCurrentItem(hour);
        wvMin.setViewAdapter(new NumberAdapter(0, 59, "%02d"));
        wvMin.setCurrentItem(minute);
        int timeVisibility = queryType == QUERY_DATE ? View.GONE : View.VISIBLE;
        wvHour.setVisibility(timeVisibility);
        wvMin.setVisibility(timeVisibility);
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops today's day and time, so setting the month cannot roll over into the next
        // month when today is, say, the 31st.
        calendar.clear();
        calendar.set(Calendar.YEAR, wvYear.getCurrentItem() + START_YEAR);
        calendar.set(Calendar.MONTH, wvMonth.getCurrentItem());
        // For year item 124 (2024) and month item 1 this gives 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void updateDays() {
        int max = daysInMonth();
        int current = wvDay.getCurrentItem();
        wvDay.setViewAdapter(new NumberAdapter(1, max, "%02d"));
        // The selected day is kept when the new month has it and clamped to the last day
        // otherwise.
        wvDay.setCurrentItem(Math.min(current, max - 1));
    }

    /**
     * @return yyyy-MM-dd
     */
    public String getTime() {
        return String.format(Locale.US, "%04d-%02d-%02d", wvYear.getCurrentItem() + START_YEAR,
                wvMonth.getCurrentItem() + 1, wvDay.getCurrentItem() + 1);
    }

    /**
     * @return yyyy-MM-dd HH:mm
     */
    public String getTime1() {
        return getTime() + String.format(Locale.US, " %02d:%02d", wvHour.getCurrentItem(), wvMin.getCurrentItem());
    }

    /**
     * The numbers min to max, each shown with the format.
     */
    private static class NumberAdapter implements WheelViewAdapter {
        private final int min;
        private final int max;
        private final String format;

        NumberAdapter(int min, int max, String format) {
            this.min = min;
            this.max = max;
            this.format = format;
        }

        @Override
        public int getItemsCount() {
            // Inclusive range, so 1 to 12 gives 12 items.
            return max - min + 1;
        }

        @Override
        public CharSequence getItemText(int index) {
            if (index < 0 || index >= getItemsCount()) {
                // Indexes outside the range give null text.
                return null;
            }
            return String.format(Locale.US, format, min + index);
        }
    }
}
