/*
 * Turns a TextClock into a countdown: setEndTime stores a target time in epoch milliseconds and
 * starts a daemon Timer that ticks once a second. Each tick is passed to a Handler, which writes
 * the remaining time and calls the listener five minutes before the end and at the end. A
 * system-settings observer keeps mFormat on a 12- or 24-hour pattern. destroyTimer stops the ticks
 * and unregisters that observer, and the handler runs it itself once the countdown reaches or
 * passes zero.
 */
package com.mitador.ricepon.mvp.game.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextClock;

import com.mitador.ricepon.app.utils.LogUtil;
import com.jess.arms.utils.ArmsUtils;
import com.joe.ricepon.R;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class CustomDigitalClock extends TextClock {
    Calendar mCalendar;

    private final static String m12 = "h:mm aa";
    private final static String m24 = "k:mm";
    private Context mContext;

    private long endTime;
    private TimerTask task;
    private Timer timer;
    private ClockListener mClockListener;

    private FormatChangeObserver mFormatChangeObserver;
    private String mFormat;

    public interface ClockListener {
        void remainFiveMinutes();

        void timeEnd();
    }

    public CustomDigitalClock(Context context) {
        super(context);
        initClock(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClock(context);
    }

    @SuppressWarnings("deprecation")
    private void initClock(Context context) {
        mContext = context;
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }

        mFormatChangeObserver = new FormatChangeObserver();
        // Passing true observes every system setting below the root URI, so any settings change
        // re-runs setFormat.
        getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, mFormatChangeObserver);

        setFormat();
    }

    /**
     * Update time format according to user setting
     */
    public class FormatChangeObserver extends ContentObserver {
        public FormatChangeObserver() {
            // A Handler built with no looper uses the looper of the thread constructing the clock,
            // so onChange arrives on that thread.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            setFormat();
        }
    }

    @SuppressWarnings("deprecation")
    public void destroyTimer() {
        if (null != task) {
            task.cancel();
            task = null;
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != mFormatChangeObserver) {
            getContext().getContentResolver().unregisterContentObserver(mFormatChangeObserver);
            // After this, restarting the countdown with setEndTime does not register the observer
            // again.
            mFormatChangeObserver = null;
        }
    }

    public void setClockListener(ClockListener l) {
        mClockListener = l;
    }

    public void setClockStyle() {
        setBackgroundResource(R.drawable.shape_clock_bg);
    }

    public void setEndTime(long time) {
        endTime = time;
        if (null != timer) {
            timer.cancel();
        }
        timer = null;
        // Cancelling the old Timer first keeps repeated calls from leaving two tickers running;
        // the true argument makes its thread a daemon.
        timer = new Timer(true);
        // A TimerTask can be scheduled only once, so a fresh task must be in the field before
        // schedule reads it.
        runTask();
        timer.schedule(task, 0, 1000);
    }

    private void runTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                // TimerTask.run executes on the Timer's thread, so the tick is handed to the
                // handler, which updates the text on the thread that created the view.
                handler.sendMessage(message);
            }
        };
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case 1:
                    /*callback every one second*/
                    long currentTime = System.currentTimeMillis();
                    // Compares whole seconds: for an endTime of 1,000,600,000 ms this fires only
                    // on a tick whose clock reads second 1,000,300, so a tick that skips that
                    // second sends no notice. The listener must be set by then, since it is called
                    // without a null check.
                    if (currentTime / 1000 == endTime / 1000 - 5 * 60) {
                        // 剩余五分钟时通知
                        mClockListener.remainFiveMinutes();
                    }

                    // Division truncates toward zero, so anything from -999 to 999 ms left gives 0
                    // and triggers timeEnd once. Below that, as with an end time already past, the
                    // clock shows zeros and stops without calling timeEnd.
                    long getTime = (endTime - currentTime) / 1000;
                    if (getTime == 0) {
                        setText("00:00:00");
                        destroyTimer();
                        mClockListener.timeEnd();
                    } else if (getTime < 0) {
                        setText("00:00:00");
                        destroyTimer();
                    } else {
                        setText(dealTime(getTime));
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };

    private String dealTime(long getTime) {
        StringBuffer show = new StringBuffer();

        long day = getTime / (24 * 60 * 60);
        long hour = (getTime % (24 * 60 * 60)) / 3600;
        long minute = (getTime % 3600) / 60;
        long second = (getTime % 60);

        String str_day = String.valueOf(day);
        String str_hour = String.valueOf(hour);
        String str_minute = String.valueOf(minute);
        String str_second = String.valueOf(second);

        str_hour = timeStrFormat(str_hour);
        str_minute = timeStrFormat(str_minute);
        str_second = timeStrFormat(str_second);

        // For example 3725 s gives 01:02:05, while 90061 s gives 1, then the day2 string, then
        // 01:01:01; the day count is not padded.
        if (day <= 0) {
            show.append(str_hour).append(":").append(str_minute).append(":")
                    .append(str_second);
        } else {
            show.append(str_day).append(ArmsUtils.getString(mContext, R.string.day2)).append(str_hour).append(":")
                    .append(str_minute).append(":").append(str_second);
        }
        LogUtil.d("dealTime", show.toString());

        return show.toString();
    }

    /**
     * 时间数字格式转换
     */
    private static String timeStrFormat(String timeStr) {
        // Pads a single digit to two, so 5 becomes 05; dealTime passes only hours up to 23 and
        // minutes or seconds up to 59, so nothing longer reaches it.
        switch (timeStr.length()) {
            case 1:
                timeStr = "0" + timeStr;
                break;
        }
        return timeStr;
    }

    /**
     * Returns whether the user prefers 24 hour mode or not.
     */
    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    /**
     * 更新格式
     */
    private void setFormat() {
        //判断是24小时制还是12小时制
        if (get24HourMode()) {
            mFormat = m24;
        } else {
            mFormat = m12;
        }
    }

}
