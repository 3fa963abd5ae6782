package com.mitador.ricepon.mvp.my.ui.widget;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Told of each refresh state change of a GifSmartRefreshLayout.
 */
public interface OnRefreshStateChangeListener {
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
