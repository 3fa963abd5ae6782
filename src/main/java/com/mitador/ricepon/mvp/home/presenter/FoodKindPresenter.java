/*
 * Turns the summary list of a scanned order into selectable tags. initFoodKindAdapter copies each
 * summary's id and name into a TagViewBean, builds a three-column TagViewAdapter colored with the
 * activity's theme, selects the first tag and hands the adapter to the view.
 * getCurrentSelectedTagId reads the choice back from that adapter, so it is meaningful only after
 * initFoodKindAdapter has run. onDestroy clears the four injected references.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;
import android.graphics.Color;

import com.mitador.ricepon.mvp.base.model.bean.TagViewBean;
import com.mitador.ricepon.mvp.base.ui.adapter.TagViewAdapter;
import com.mitador.ricepon.mvp.home.contract.FoodKindContract;
import com.mitador.ricepon.mvp.home.model.bean.ReadyOrderScan;
import com.mitador.ricepon.mvp.home.ui.activity.FoodKindActivity;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * 美食种类: the menu kinds a scanned table offers, as tags; the first one is selected at start.
 */
@ActivityScope
public class FoodKindPresenter extends BasePresenter<FoodKindContract.Model, FoodKindContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Null until initFoodKindAdapter runs; each later call replaces it with a new adapter instead
     * of updating the old one.
     */
    private TagViewAdapter foodKindAdapter;

    @Inject
    public FoodKindPresenter(FoodKindContract.Model model, FoodKindContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Builds the tag adapter from the summary list and hands it to the view.
     */
    public void initFoodKindAdapter(List<ReadyOrderScan.DataBean.SummaryListBean> summaryList) {
        // The view must really be a FoodKindActivity; any other implementation of the view
        // contract throws ClassCastException here.
        FoodKindActivity activity = (FoodKindActivity) mRootView;
        List<TagViewBean> tags = new ArrayList<>();
        // summaryList must not be null; an empty list gives an adapter with no tags.
        for (ReadyOrderScan.DataBean.SummaryListBean summary : summaryList) {
            TagViewBean tag = new TagViewBean();
            tag.setId(summary.getId());
            tag.setTagName(summary.getName());
            tags.add(tag);
        }
        foodKindAdapter = new TagViewAdapter(activity, tags);
        // Three columns, so e.g. seven kinds take three rows: 3, 3 and 1.
        foodKindAdapter.setColCount(3);
        foodKindAdapter.setItemWidth();
        foodKindAdapter.setItemHegiht(40);
        // The checked color comes from the activity at build time; a later theme change does not
        // reach this adapter.
        foodKindAdapter.setCheckedColor(activity.getThemeColor());
        foodKindAdapter.setDefaultStrokeColor(Color.parseColor("#CCCCCC"));
        foodKindAdapter.setDefaultTextColor(Color.parseColor("#333333"));
        foodKindAdapter.setDefaulSolidColor(Color.WHITE);
        // Example: zero summaries gives -1, so nothing is preselected; five summaries gives 0, the
        // first one.
        foodKindAdapter.setDefaultCheckedIndex(tags.isEmpty() ? -1 : 0);
        mRootView.setFoodKindTagViewAdapter(foodKindAdapter);
    }

    /** The id of the selected kind; 0 when none is selected. */
    public int getCurrentSelectedTagId() {
        // Before initFoodKindAdapter the adapter is null and 0 comes back; after it, the adapter
        // alone decides the value.
        return foodKindAdapter == null ? 0 : foodKindAdapter.getCurrentSelectedTagId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; afterwards any use of these four fields finds null, while
        // foodKindAdapter keeps its reference.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
