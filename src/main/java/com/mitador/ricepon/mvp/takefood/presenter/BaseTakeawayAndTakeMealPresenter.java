/*
 * Presenter held for the span of one activity scope. Besides the four field-injected framework
 * members, it casts the view it receives to Activity and keeps that reference in IAcitivity.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Activity;
import android.app.Application;

import com.mitador.ricepon.mvp.takefood.contract.BaseTakeawayAndTakeMealContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class BaseTakeawayAndTakeMealPresenter<M extends BaseTakeawayAndTakeMealContract.Model,V extends BaseTakeawayAndTakeMealContract.View> extends BasePresenter<BaseTakeawayAndTakeMealContract.Model, BaseTakeawayAndTakeMealContract.View>{
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;
    private Activity IAcitivity;


    /**
     * Field-injected members are still null while this constructor runs.
     */
    @Inject
    public BaseTakeawayAndTakeMealPresenter(BaseTakeawayAndTakeMealContract.Model model, BaseTakeawayAndTakeMealContract.View rootView) {
        super(model, rootView);
        // The view must be an Activity; any other implementation throws ClassCastException here,
        // before injection happens.
        IAcitivity = (Activity) rootView;

    }
}
