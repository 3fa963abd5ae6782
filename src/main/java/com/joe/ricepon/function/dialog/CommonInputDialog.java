/*
 * Provides a theme-tinted dialog with a title, a clearable text field and one or two buttons, all
 * wired to one OnClickListener supplied by the caller. Fields set in the constructor decide
 * whether the right button and the title are hidden. onCreate inflates the layout and runs
 * initView, which binds the views, shares one rounded drawable between both buttons and shows the
 * soft keyboard 300 ms later from a Timer. The setters and input accessors use the views found in
 * initView, so they work only after onCreate has run.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mitador.ricepon.mvp.my.ui.widget.ClearEditText;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("NewApi")
public class CommonInputDialog extends Dialog {
    private TextView textTitle;
    private ClearEditText input_et;
    private Button text_left, text_right;

    /**
     * Zero keeps both buttons; any other value hides the right button and its separator line.
     */
    private int mType = 0;


    /**
     * Zero shows the title; any other value hides it.
     */
    private int mTitleShow = 0;
    private TextView separate_line;

    private android.view.View.OnClickListener listener;

    GradientDrawable mGrad = null;

    /**
     * This constructor leaves listener null, so both buttons end up with a null click listener.
     */
    public CommonInputDialog(Context context) {
        super(context);
    }

    public CommonInputDialog(Context context, int theme, int type, int titleshow, android.view.View.OnClickListener mlistener) {
        super(context, theme);
        this.listener = mlistener;
        this.mType = type;
        this.mTitleShow = titleshow;
    }

    /**
     * 书写布局文件，传入控件
     */
    private void initView() {
        textTitle = (TextView) findViewById(R.id.dialog_title);
        input_et = (ClearEditText) findViewById(R.id.input_et);
        text_left = (Button) findViewById(R.id.txt_no);
        text_right = (Button) findViewById(R.id.txt_yes);
        separate_line = (TextView) findViewById(R.id.separate_line);
        int themeColor = SApplication.getInstance().getThemeColor();
        textTitle.setTextColor(themeColor);
        // The drawable is built once per dialog with the theme color and a 9 px corner radius, and
        // both buttons use that same instance.
        if (mGrad == null) {
            mGrad = new GradientDrawable();//创建drawable
            mGrad.setColor(themeColor);
            mGrad.setCornerRadius(9);
        }
        text_left.setBackground(mGrad);
        text_right.setBackground(mGrad);

        if (mType != 0) {
            separate_line.setVisibility(View.GONE);
            text_right.setVisibility(View.GONE);

        } else {
            // The caller's listener tells the buttons apart by view id, since both buttons share
            // it.
            text_right.setOnClickListener(listener);
        }

        if (mTitleShow != 0) {
            textTitle.setVisibility(View.GONE);
        }

        text_left.setOnClickListener(listener);

        // The 300 ms delay lets the dialog window appear before the keyboard request, and
        // cancelling the timer inside the task ends its thread after one run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, not on the thread that called
                // initView.
                InputMethodManager imm = (InputMethodManager) input_et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input_et, 0);
                timer.cancel();
            }
        }, 300);
    }

    /**
     * 调用onCreate()填充对话框的布局文件,只调用一次
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_input_dialog);
        initView();
    }

    public EditText getInput_et() {
        return input_et;
    }

    /**
     * The static form returns the ClearEditText type directly, while getInput_et exposes the same
     * view only as an EditText.
     */
    public static ClearEditText getInputEditText(CommonInputDialog dialog) {
        return dialog.input_et;
    }

    /**
     * Throws NullPointerException if called before onCreate, because text_left is assigned only in
     * initView.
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
}
