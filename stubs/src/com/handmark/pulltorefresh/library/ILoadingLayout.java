// Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), written for this app.
package com.handmark.pulltorefresh.library;

/** The texts a loading layout shows while pulled, ready to release, and refreshing. */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setLastUpdatedLabel(CharSequence label);
}
