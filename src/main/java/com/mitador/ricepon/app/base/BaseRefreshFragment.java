/*
 * Connects the pull-to-refresh layout in a fragment's view to the fragment itself as its listener.
 * Once the activity is created, it looks up the layout by a fixed view id, and every refresh
 * callback does nothing if that layout was not found. A refresh clears the no-more-data state, and
 * finishing stops both the refresh and load-more indicators.
 */
package com.mitador.ricepon.app.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.mitador.ricepon.mvp.my.ui.widget.GifSmartRefreshLayout;
import com.mitador.ricepon.mvp.my.ui.widget.OnRefreshListener;
import com.jess.arms.mvp.IPresenter;
import com.joe.ricepon.R;

public abstract class BaseRefreshFragment<P extends IPresenter> extends
        ISupportFragment<P> implements OnRefreshListener {

    protected GifSmartRefreshLayout refreshLayout;

    private void bindView() {
        if (getView() != null) {
            // getView is non-null only after onCreateView, which is why binding waits for
            // onActivityCreated.
            refreshLayout = getView().findViewById(R.id.gif_smart_refresh);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindView();
        if (refreshLayout != null) {
            refreshLayout.setOnSmartRefreshListener(this);
        }
    }


    @Override
    public void onFinishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onRefresh() {
        // A new pull resets the end-of-list flag, so loading more works again from the first page.
        setNoMoreData(false);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        if (refreshLayout != null) {
            refreshLayout.setNoMoreData(noMoreData);
        }
    }

}
