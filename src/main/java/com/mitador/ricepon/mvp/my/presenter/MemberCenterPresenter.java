/*
 * A fragment-scoped presenter that holds its model and view and receives four injected framework
 * services. It makes no requests of its own. On destroy it runs the base cleanup and then clears
 * those four references.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.MemberCenterContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class MemberCenterPresenter extends BasePresenter<MemberCenterContract.Model, MemberCenterContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    /**
     * Only passes the model and view to the base class; the injected fields are set after this
     * returns.
     */
    @Inject
    public MemberCenterPresenter(MemberCenterContract.Model model, MemberCenterContract.View rootView) {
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
