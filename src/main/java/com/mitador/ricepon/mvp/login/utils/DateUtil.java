/*
 * Singleton that turns a start–end date range into a tree of year, month and day-of-month strings.
 * parseDate walks one shared Calendar forward a day at a time from startTime. It groups the days
 * into MonthBean lists keyed 1–12 and groups those months into DateBean entries keyed by year. The
 * Calendar is a field reused across calls, so parseDate must not run on two threads at once.
 */
package com.mitador.ricepon.mvp.login.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * <br> ClassName:   DateUtil
 * <br> Description: 日期工具类
 */
public class DateUtil {

    private static DateUtil dateUtil;
    private Calendar calendar;

    /**
     * 私有化对象
     */
    private DateUtil() {

    }

    /**
     * 获取实例
     */
    public static DateUtil getInstance() {
        // Double-checked lazy creation; the static field is not volatile.
        if (dateUtil == null) {
            synchronized (DateUtil.class) {
                if (dateUtil == null) {
                    dateUtil = new DateUtil();
                }
            }
        }
        return dateUtil;
    }


    /**
     * 格式化时间
     */
    public List<DateBean> parseDate(Date startTime, Date endTime) throws Exception {
        // Null bounds, or a start later than the end, throw; equal bounds are allowed and give one
        // year with one month holding one day.
        if (startTime == null || endTime == null || startTime.getTime() > endTime.getTime()) {
            throw new Exception("时间段不对");
        }
        // Created once on first use and reused, so it keeps the default time zone and locale that
        // Calendar.getInstance gave it.
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        calendar.setTime(startTime);
        long end = endTime.getTime();
        //开始日期年
        int startYear = calendar.get(Calendar.YEAR);
        calendar.setTime(endTime);
        int endYear = calendar.get(Calendar.YEAR);
        //一定要设置成开始时间，因为后面的实现要用calendar取增加
        calendar.setTime(startTime);
        int finalStartYear = startYear;
        // This only bounds the year loop; 2023-11-20 to 2025-02-03 gives count 3, and the loop
        // also stops once the calendar passes end.
        int count = endYear - finalStartYear + 1;
        List<DateBean> years = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The comparison uses full timestamps, so the start's time of day carries forward;
            // start at 10:00 and end at 09:00 on its last day leaves that last day out.
            if (calendar.getTime().getTime() > end) {
                break;
            }
            DateBean dateBean = new DateBean();
            // startYear++ labels successive years, while the day loop moves the calendar itself
            // into the next January.
            dateBean.setKey("" + startYear++);
            //月
            List<DateBean.MonthBean> months = new ArrayList<>();
            //开始日期月
            int mCount = calendar.get(Calendar.MONTH) + 1;
            // The first year starts at the start month; later years start at 1 because the day
            // loop leaves the calendar on January 1st.
            for (int j = mCount; j <= 12; j++) {
                if (calendar.getTime().getTime() > end) {
                    break;
                }
                //日期
                List<String> dates = new ArrayList<>();
                DateBean.MonthBean monthBean = new DateBean.MonthBean();
                monthBean.setKey("" + (calendar.get(Calendar.MONTH) + 1));

                // At most 31 passes per month: k == 0 records the day the calendar is on, then
                // each step records the next day until the month changes or end is passed.
                for (int k = 0; k < 31; k++) {
                    if (k == 0) {
                        dates.add(calendar.get(Calendar.DAY_OF_MONTH) + "");
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    // A month change leaves the calendar on the 1st of the next month, which the
                    // next j (or the next year) records first as its k == 0 day.
                    if (j != calendar.get(Calendar.MONTH) + 1 || calendar.getTime().getTime() > end) {
                        break;
                    }
                    dates.add(calendar.get(Calendar.DAY_OF_MONTH) + "");


                }
                if (dates.size() > 0) {
                    monthBean.setValues(dates);
                    months.add(monthBean);
                }

            }
            // A year whose month loop broke at once gets no entry, so no year key appears without
            // months.
            if (months.size() > 0) {
                dateBean.setValues(months);
                years.add(dateBean);
            }
        }

        return years;
    }

    /**
     * 时间实体类
     */
    public static class DateBean {
        /**
         * Year as a plain decimal string, e.g. "2024".
         */
        private String key;
        private List<MonthBean> values;

        public DateBean() {
        }

        public DateBean(String key, List<MonthBean> values) {
            this.key = key;
            this.values = values;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<MonthBean> getValues() {
            return values;
        }

        public void setValues(List<MonthBean> values) {
            this.values = values;
        }

        /**
         * Month keyed "1" to "12" without zero padding; values are day-of-month strings such as
         * "1", "2", "31".
         */
        public static class MonthBean {
            private String key;
            private List<String> values;

            public MonthBean() {
            }

            public MonthBean(String key, List<String> values) {
                this.key = key;
                this.values = values;
            }

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public List<String> getValues() {
                return values;
            }

            public void setValues(List<String> values) {
                this.values = values;
            }
        }

    }

}
