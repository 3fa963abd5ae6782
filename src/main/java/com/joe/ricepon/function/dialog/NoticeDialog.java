/*
 * Shows a list of notice lines in a themed dialog with a close icon. Each string is placed on its
 * own line in one text view. Both texts take the app's theme colour when the dialog is created.
 */
package com.joe.ricepon.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

import java.util.ArrayList;

/**
 * @desc: 温馨提示对话框
 */
public class NoticeDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private TextView notice_title;
    private TextView notice;
    private ImageView close_btn;

    private ArrayList<String> mNoticeList;
    private int themeColor;					// 主题颜色

    public NoticeDialog(Context context, int theme, ArrayList<String> noticeList) {
        super(context, theme);
        mContext = context;
        // onCreate iterates mNoticeList, which only this constructor sets.
        mNoticeList = noticeList;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.notice_dialog);
        notice_title = (TextView)this.findViewById(R.id.notice_title);
        notice = (TextView)this.findViewById(R.id.notice);
        close_btn = (ImageView)this.findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);

        // Read from the application instance at creation time rather than passed in, and applied
        // to both the title and the body.
        themeColor = SApplication.getInstance().getThemeColor();
        notice_title.setTextColor(themeColor);
        notice.setTextColor(themeColor);

        // Each entry is followed by a newline, so ["A", "B"] becomes "A\nB\n", and an empty list
        // leaves the text empty.
        String notice_text = "";
        for(int i =0;i< mNoticeList.size();i++){
            notice_text += mNoticeList.get(i) + "\n";
        }
        notice.setText(notice_text);
    }

    public NoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public NoticeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_btn) {
            NoticeDialog.this.dismiss();
        }
    }
}
