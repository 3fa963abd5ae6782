/*
 * Presenter for the web screen, one instance per activity scope. The model and view arrive through
 * the constructor, and the four @Inject fields are set only after construction, so they are still
 * null inside the constructor. onDestroy runs the base cleanup and then nulls those four fields.
 */
package com.mitador.ricepon.mvp.base.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.base.contract.WebContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class WebPresenter extends BasePresenter<WebContract.Model, WebContract.View> {

    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public WebPresenter(WebContract.Model model, WebContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields are cleared after super.onDestroy(), so base cleanup can still use them; any
        // use after this point sees null.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
