package com.joe.ricepon.view.flow;

import android.view.View;

/**
 * 标签被点击监听器
 */
public interface OnTagClickListener {
    /**
     * 标签被点击回调
     */
    void onItemClick(FlowTagLayout parent, View view, int position);
}
