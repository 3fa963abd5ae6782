/*
 * Shows a date/time picker dialog whose wheels are run by WheelMain, tinted with the app theme
 * color, with two buttons that share one caller-supplied listener. onCreate inflates the layout,
 * reads the theme color, fills the current date and time into fields, binds the views, then builds
 * WheelMain with the screen height and starts it at the current moment. initDateTimePicker can
 * later move the wheels to a date string, and getDate reads back the selection in one of two
 * formats. Everything besides the constructors needs onCreate to have run, because the views and
 * wheelMain are created there.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.view.time.ScreenInfo;
import com.joe.ricepon.view.time.WheelMain;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("NewApi")
public class DateTimePickerDialog extends Dialog {

    private View v_line, h_line;
    private TextView textTitle;
    private TextView text_left, text_right;
    //### 时间
    private WheelMain wheelMain;
    /**
     * Filled by initDate from the current calendar, with month zero-based (0 to 11). hour and min
     * are reused when a date string is applied later.
     */
    private int year, month, day, hour, min;
    /**
     * Passed unchanged to WheelMain, which decides what the wheels show.
     */
    private int queryType;
    GradientDrawable mGrad = null;
    private LayoutInflater inflater;

    private Context mcontext;
    private int themeColor;

    private View.OnClickListener listener;

    /**
     * These setters use views bound in initView, so they throw NullPointerException before
     * onCreate.
     */
    public void setLeft(String l) {
        text_left.setText(l);
    }

    public void setRight(String r) {
        text_right.setText(r);
    }

    public void setTitle(String text) {
        textTitle.setText(text);
    }

    /**
     * The second int is passed to Dialog as the theme. The other constructor leaves listener null,
     * so the buttons get no click handler.
     */
    public DateTimePickerDialog(Context mcontext, int type, int queryType, View.OnClickListener listener) {
        super(mcontext, type);
        this.mcontext = mcontext;
        this.queryType = queryType;
        this.listener = listener;
    }

    public DateTimePickerDialog(Context mcontext, int queryType) {
        super(mcontext);
        this.mcontext = mcontext;
        this.queryType = queryType;
    }

    /**
     * 书写布局文件，传入控件
     */
    private void initView() {
        textTitle = (TextView) findViewById(R.id.dialog_title);
        text_left = (TextView) findViewById(R.id.txt_no);
        text_right = (TextView) findViewById(R.id.txt_yes);
        v_line = findViewById(R.id.v_line);
        h_line = findViewById(R.id.h_line);

        // themeColor must already be set when this runs, which is why onCreate reads it before
        // calling initView.
        if (mGrad == null) {
            mGrad = new GradientDrawable();//创建drawable
            mGrad.setColor(themeColor);
            // Each divider line gets its own copy of this drawable.
            mGrad.setCornerRadius(18);
        }
        v_line.setBackground(mGrad);
        h_line.setBackground(mGrad.getConstantState().newDrawable());

        textTitle.setTextColor(themeColor);
        text_left.setTextColor(themeColor);
        text_right.setTextColor(themeColor);

        text_left.setOnClickListener(listener);
        text_right.setOnClickListener(listener);
    }

    /**
     * Expects year-month-day text split on "-". Leading zeros are stripped and the month is made
     * zero-based, so parts "09" and "05" become month 8 and day 5. Input with fewer than three
     * parts is ignored, and so is input with more than three. Non-numeric parts make
     * Integer.valueOf throw NumberFormatException.
     */
    public void initDateTimePicker(String date) {
        if (!TextUtils.isEmpty(date)) {
            String[] ymd = date.split("-");
            if (ymd.length < 3) {
                return;
            }
            String year = ymd[0];
            String month = ymd[1];
            String day = ymd[2];
            if (month.startsWith("0")) {
                month = month.substring(1);
            }
            if (day.startsWith("0")) {
                day = day.substring(1);
            }

            if (ymd.length == 3) {
                wheelMain.initDateTimePicker(Integer.valueOf(ymd[0]), Integer.valueOf(month) - 1, Integer.valueOf(day), hour, min);
            }
        }
    }

    /**
     * Calendar.MONTH is zero-based, which matches the month minus one passed in
     * initDateTimePicker.
     */
    private void initDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        String date = sdf.format(new Date(System.currentTimeMillis()));
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        inflater = LayoutInflater.from(mcontext);
    }

    /**
     * 调用onCreate()填充对话框的布局文件,****只调用一次****
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        View timepickerview = LayoutInflater.from(mcontext).inflate(R.layout.layout_date_time_picker_dialog, null);
        setContentView(timepickerview);

        // The theme color and the current date must be read before initView and wheelMain use
        // them.
        themeColor = SApplication.getInstance().getThemeColor();
        initDate();
        initView();
        // Casts mcontext to Activity, so the dialog must be created with an Activity context.
        ScreenInfo screenInfo = new ScreenInfo((Activity) mcontext);
        wheelMain = new WheelMain(timepickerview, queryType);
        wheelMain.screenheight = screenInfo.getHeight();
        wheelMain.initDateTimePicker(year, month, day, hour, min);
    }

    /**
     * A type of 1 selects getTime, and any other value selects getTime1.
     */
    public String getDate(int mType) {
        if (mType == 1) {
            return wheelMain.getTime();
        } else {
            return wheelMain.getTime1();
        }

    }
}
