package com.joe.ricepon.view.flow;

import java.util.List;

/**
 * 标签被选中监听器
 */
public interface OnTagSelectListener {
    /**
     * 标签被选中回调
     */
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
