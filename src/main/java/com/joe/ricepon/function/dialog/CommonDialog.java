/*
 * Shows a themed message dialog with a title, a text body and up to two buttons. The type, the
 * title visibility and the click listener are set at construction and applied in initView, which
 * onCreate runs when the dialog is first shown. The text setters use views found there, so they
 * work only after that point. All text and divider colors come from the application's theme color.
 */
package com.joe.ricepon.function.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

/**
 * 通用dialog
 *
 */
@SuppressLint("NewApi")
public class CommonDialog extends Dialog {

    private TextView textTitle;
    private TextView textContext;
    private TextView text_left;
    private TextView text_right;
    private TextView vline;
    private TextView hline;

    /**
     * One listener serves both buttons, so it can tell them apart only by the clicked view; when
     * it is null, each button that gets a handler just dismisses.
     */
    private android.view.View.OnClickListener listener;
    // 1.只显示左边按钮 2.只显示右边按钮 其他.显示两个按钮
    private int mType = 0;
    // 0显示title，其他隐藏title
    private int mTitleShow = 0;

    public CommonDialog(Context context) {
        super(context);
    }

    private void initView() {
        textTitle = (TextView) findViewById(R.id.dialog_title);
        textContext = (TextView) findViewById(R.id.dialog_content);
        text_left = (TextView) findViewById(R.id.txt_no);
        text_right = (TextView) findViewById(R.id.txt_yes);
        vline = (TextView) findViewById(R.id.vline);
        hline = (TextView) findViewById(R.id.hline);

        // The same theme color is applied to the title, body, both buttons and both divider lines.
        int themeColor = SApplication.getInstance().getThemeColor();
        textTitle.setTextColor(themeColor);
        textContext.setTextColor(themeColor);
        text_left.setTextColor(themeColor);
        text_right.setTextColor(themeColor);
        vline.setBackgroundColor(themeColor);
        hline.setBackgroundColor(themeColor);

        // With type 1 the right button is hidden and gets no handler; only the left handler below
        // applies.
        if (mType == 1) {
            vline.setVisibility(View.GONE);
            text_right.setVisibility(View.GONE);
        } else if (mType == 2) {
            vline.setVisibility(View.GONE);
            text_left.setVisibility(View.GONE);
            text_right.setVisibility(View.VISIBLE);
            if (listener == null) {
                text_right.setOnClickListener(v -> dismiss());
            } else {
                text_right.setOnClickListener(listener);
            }
        } else {
            vline.setVisibility(View.VISIBLE);
            text_right.setVisibility(View.VISIBLE);
            if (listener == null) {
                text_right.setOnClickListener(v -> dismiss());
            } else {
                text_right.setOnClickListener(listener);
            }
        }

        if (mTitleShow != 0) {
            textTitle.setVisibility(View.GONE);
        } else {
            textTitle.setVisibility(View.VISIBLE);
        }

        // The left button gets a handler in every case, even when type 2 hides it.
        if (listener == null) {
            text_left.setOnClickListener(v -> dismiss());
        } else {
            text_left.setOnClickListener(listener);
        }

    }

    public View.OnClickListener getListener() {
        return listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog);
        initView();
    }

    /**
     * Needs textContext from initView, so call it only after the dialog has been shown.
     */
    public void setContext(String context) {
        textContext.setText(context);
    }

    public void setLeft(String left) {
        text_left.setText(left);
    }

    /**
     * Takes effect only if called before the dialog is first shown, since initView binds the
     * listener once.
     */
    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public void setRight(String right) {
        text_right.setText(right);
    }

    public void setTitle(String title) {
        textTitle.setText(title);
    }

    /**
     * These values are kept until onCreate calls initView, which reads them to pick buttons, title
     * visibility and handlers.
     */
    public CommonDialog(Context context, int theme, int type, int titleShow, View.OnClickListener listener) {
        super(context, theme);
        this.listener = listener;
        this.mType = type;
        this.mTitleShow = titleShow;
    }

    /**
     * A click listener for both buttons, as Kotlin callers name it.
     */
    public interface OnCloseListener extends View.OnClickListener {
    }

}
