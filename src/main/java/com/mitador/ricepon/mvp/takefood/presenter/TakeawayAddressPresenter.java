package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mitador.ricepon.mvp.takefood.contract.TakeawayAddressContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * The delivery address screen searches places through the maps service itself; its contract has
 * no requests, so the presenter only holds the injected framework objects.
 */
@ActivityScope
public class TakeawayAddressPresenter extends BasePresenter<TakeawayAddressContract.Model, TakeawayAddressContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public TakeawayAddressPresenter(TakeawayAddressContract.Model model, TakeawayAddressContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
