/*
 * Shows a round progress bar in a dialog and keeps any max or progress value set before the view
 * exists. Before onCreate has found the bar, setMax and setProgress store values in maxValue and
 * progressValue, and onCreate copies them into the bar. The started flag, set in onStart and
 * cleared in onStop, decides whether setProgress writes to the bar or to the stored value. The
 * getters read from the bar once it exists.
 */
package com.jaydenxiao.common.commonwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.jaydenxiao.common.R;

public class RoundProgressDialog extends Dialog {

    public RoundProgressBar progressBar;
    public TextView progressText;
    public boolean started;
    public int maxValue;
    public int progressValue;

    /**
     * Uses the loading_dialog style; a touch outside does not close the dialog, but the back key
     * does.
     */
    public RoundProgressDialog(Context context) {
        super(context, R.style.loading_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public int getMax() {
        return progressBar != null ? progressBar.getMax() : maxValue;
    }

    public int getProgress() {
        return progressBar != null ? progressBar.getProgress() : progressValue;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_round_progress);
        progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
        progressText = (TextView) findViewById(R.id.tv_loading_dialog_text);
        // A maxValue of 0 means setMax was not called first, so the bar keeps the max it has from
        // its layout.
        if (maxValue > 0) {
            progressBar.setMax(maxValue);
        }
        progressBar.setProgress(progressValue);
    }

    public void onStart() {
        super.onStart();
        started = true;
    }

    public void onStop() {
        super.onStop();
        started = false;
    }

    public void setMax(int value) {
        if (progressBar != null) {
            progressBar.setMax(value);
        } else {
            maxValue = value;
        }
    }

    public void setProgress(int value) {
        // Before onStart the value is only stored, and onCreate applies it later.
        if (started) {
            progressBar.setProgress(value);
        } else {
            progressValue = value;
        }
    }

    public void setProgressText(String text) {
        if (progressText != null)
            progressText.setText(text);
    }
}
