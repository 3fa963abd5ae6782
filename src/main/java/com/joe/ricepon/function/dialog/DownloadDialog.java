/*
 * The dialog can be set up before it is shown. The setters store title, button text and progress
 * in fields and write them to the views only once onCreate has found those views. onCreate then
 * replays the stored values through refresh. The click listener comes from the constructor and
 * goes on the bottom button.
 */
package com.joe.ricepon.function.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.joe.ricepon.R;

/**
 * 下载进度弹窗: a title, the progress in percent and one bottom button (close_btn) whose clicks go
 * to the listener given by the caller.
 */
public class DownloadDialog extends Dialog {

    private final View.OnClickListener listener;
    private TextView tvTitle;
    private TextView tvPercent;
    private TextView btnBottom;
    private ProgressBar progressBar;

    private CharSequence title;
    private CharSequence bottomText;
    private int progress;

    public DownloadDialog(Context context, int theme, View.OnClickListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_download_dialog);
        tvTitle = findViewById(R.id.tv_download_title);
        tvPercent = findViewById(R.id.tv_download_percent);
        progressBar = findViewById(R.id.pb_download);
        btnBottom = findViewById(R.id.close_btn);
        // Progress is kept in percent, so the bar's range is fixed at 0 to 100 to match.
        progressBar.setMax(100);
        btnBottom.setOnClickListener(listener);
        refresh();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        // Before onCreate the view is still null. The stored title is applied later by refresh.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void setBottomText(String text) {
        this.bottomText = text;
        if (btnBottom != null) {
            btnBottom.setText(text);
        }
    }

    /**
     * @param progress 0 to 100
     */
    public void updateProgress(int progress) {
        // Clamped to 0..100: 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // tvPercent is found together with progressBar in onCreate, so checking one covers both.
        if (progressBar != null) {
            progressBar.setProgress(this.progress);
            tvPercent.setText(this.progress + "%");
        }
    }

    private void refresh() {
        if (title != null) {
            tvTitle.setText(title);
        }
        if (bottomText != null) {
            btnBottom.setText(bottomText);
        }
        updateProgress(progress);
    }
}
