// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this app.
package com.scwang.smartrefresh.layout.constant;

/** The states a SmartRefreshLayout goes through. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
