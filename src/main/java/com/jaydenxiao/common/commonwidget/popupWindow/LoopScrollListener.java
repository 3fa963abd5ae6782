package com.jaydenxiao.common.commonwidget.popupWindow;

/**
 * Told the index of the item that a {@link LoopView} settles on.
 */
public interface LoopScrollListener {
    void onItemSelect(int item);
}
