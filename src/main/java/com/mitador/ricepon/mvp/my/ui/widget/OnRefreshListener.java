package com.mitador.ricepon.mvp.my.ui.widget;

/**
 * 刷新加载回调, between a screen and its refresh layout.
 */
public interface OnRefreshListener {

    /**
     * 下拉刷新
     */
    void onRefresh();

    /**
     * 上拉加载更多
     */
    void onLoadMore();

    /**
     * 结束刷新和加载
     */
    void onFinishRefresh();

    /**
     * 是否已无更多数据
     */
    void setNoMoreData(boolean noMoreData);
}
