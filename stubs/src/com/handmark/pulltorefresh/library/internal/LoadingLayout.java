// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), written for this app.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.ILoadingLayout;

/** The bar shown above (or below) the content while pulling: a spinner and a text. */
public class LoadingLayout extends LinearLayout implements ILoadingLayout {
    /**
     * Unlike the library's loading layouts, which also show an image that flips or turns as the
     * user pulls, this stub shows no image: only a small spinner beside the text, and it is
     * visible only while refreshing.
     */
    private final ProgressBar progress;
    private final TextView label;
    private final TextView lastUpdated;
    /**
     * These are fixed English defaults here, where the library takes them from its own string
     * resources.
     */
    private CharSequence pullLabel = "Pull to refresh";
    private CharSequence releaseLabel = "Release to refresh";
    private CharSequence refreshingLabel = "Loading...";

    public LoadingLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(INVISIBLE);
        int size = Math.round(20 * density);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = Math.round(8 * density);
        addView(progress, progressParams);
        label = new TextView(context);
        label.setText(pullLabel);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        lastUpdated = new TextView(context);
        lastUpdated.setVisibility(GONE);
        LayoutParams lastParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lastParams.leftMargin = Math.round(8 * density);
        addView(lastUpdated, lastParams);
    }

    public void pullToRefresh() {
        progress.setVisibility(INVISIBLE);
        label.setText(pullLabel);
    }

    public void releaseToRefresh() {
        progress.setVisibility(INVISIBLE);
        label.setText(releaseLabel);
    }

    public void refreshing() {
        progress.setVisibility(VISIBLE);
        label.setText(refreshingLabel);
    }

    public void reset() {
        pullToRefresh();
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        this.pullLabel = pullLabel;
        if (progress.getVisibility() != VISIBLE) {
            label.setText(pullLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
        if (progress.getVisibility() == VISIBLE) {
            label.setText(refreshingLabel);
        }
    }

    @Override
    public void setLastUpdatedLabel(CharSequence label) {
        lastUpdated.setText(label);
        lastUpdated.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
    }
}
