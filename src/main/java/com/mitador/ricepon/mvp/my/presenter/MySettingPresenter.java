/*
 * Serves the settings screen with two requests, each built as a small parameter map, sent through
 * the model and answered on the main thread with a loading indicator around it. toCheckAppVersion
 * sends this build's version and either hands the view an update path or shows the newest-version
 * string; getAppClause fetches the clause texts for a type and passes the whole reply to the view.
 * Request errors go to the injected RxErrorHandler, and onDestroy clears the injected references.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.model.bean.checkAppVersion;
import com.mitador.ricepon.mvp.my.contract.MySettingContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Settings: the version check behind "about", and the clause texts.
 */
@ActivityScope
public class MySettingPresenter extends BasePresenter<MySettingContract.Model, MySettingContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MySettingPresenter(MySettingContract.Model model, MySettingContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Sends "name|code" of this build. Operates 2 to 5 with an update path offer the update;
     * anything else says the version is the newest.
     */
    public void toCheckAppVersion() {
        HashMap<String, Object> params = new HashMap<>();
        // The name and code are joined with "|", so a build named 2.1 with code 21 sends "2.1|21".
        params.put("version", SApplication.VerName + "|" + SApplication.VerCode);
        // As in deleteBooks, the second subscribeOn puts showLoading on the main thread while the
        // first runs the request on IO; hideLoading follows either a reply or an error.
        mModel.checkAppVersion(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<checkAppVersion>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull checkAppVersion version) {
                        int operate = version.getOperate();
                        String path = version.getUpdatePath();
                        // The bounds are inclusive: operate 2 or 5 with a path offers the update,
                        // operate 1 or 6 does not. The path must also be non-empty and not the
                        // literal text "null", so operate 3 with path "null" still shows the
                        // newest-version message.
                        if (operate >= 2 && operate <= 5 && !TextUtils.isEmpty(path) && !"null".equals(path)) {
                            mRootView.updateAPK(path);
                        } else {
                            // Reads the string through mApplication, so this line needs the
                            // injected application, which onDestroy clears.
                            mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.my_version_is_newest));
                        }
                    }
                });
    }

    /**
     * type: 20 for the terms of use, 19 for the privacy policy. A reply without texts shows
     * errorMsg.
     */
    public void getAppClause(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        mModel.getAppClause(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ClauseInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ClauseInfo info) {
                        // A null list and an empty list both count as no texts, so setAppClause
                        // only ever gets a reply with at least one entry.
                        if (info.getData() != null && !info.getData().isEmpty()) {
                            mRootView.setAppClause(info);
                        } else {
                            // String.valueOf shows a null errorMsg as the text "null" instead of
                            // throwing.
                            mRootView.showMessage(String.valueOf(info.getErrorMsg()));
                        }
                    }
                });
    }

    /**
     * The injected fields are cleared after super.onDestroy(), so from here on the presenter holds
     * no reference to the handler, manager, loader or application, and any code that reads them
     * later finds null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
