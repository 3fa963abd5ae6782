/*
 * Presenter for the scratch card list. It loads one request per call on io, delivers on the main
 * thread and binds to the view's lifecycle. Every response reaches the view as a list: the
 * response data when the code is "1", otherwise an empty list after a toast with the backend
 * message. JSON parse failures go to paramsParseFailed; other errors go to the shared handler.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;

import com.mitador.ricepon.app.utils.ToastUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import com.google.gson.JsonParseException;
import com.mitador.ricepon.mvp.game.contract.ScratchListContract;
import com.mitador.ricepon.mvp.game.model.bean.Scratch;

import java.util.ArrayList;

/**
 * The scratch cards of a brand, page by page.
 */
@ActivityScope
public class ScratchListPresenter extends BasePresenter<ScratchListContract.Model, ScratchListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public ScratchListPresenter(ScratchListContract.Model model, ScratchListContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取刮刮乐列表
     */
    public void getScratchList(boolean showLoading, HashMap<String, Object> params) {
        // showLoading only gates showLoading; hideLoading runs after every completion or error, so
        // a quiet reload still calls hideLoading.
        mModel.getScratchList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Runs on the main thread because the second subscribeOn sits below this step,
                    // while the request itself stays on io.
                    if (showLoading) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Scratch>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull Scratch scratch) {
                        if ("1".equals(scratch.getCode())) {
                            // A missing data list is replaced by an empty one, so setScratchList
                            // never receives null.
                            mRootView.setScratchList(scratch.getData() == null ? new ArrayList<>() : scratch.getData());
                        } else {
                            // On a failure code the toast comes first, then the view gets an empty
                            // list, so it still receives a result.
                            ToastUtils.showShort(scratch.getErrorMsg());
                            mRootView.setScratchList(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // Parse errors are given to the view; every other error goes to
                        // ErrorHandleSubscriber's default handling.
                        if (t instanceof JsonParseException) {
                            mRootView.paramsParseFailed();
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Base cleanup first, then the injected references are released.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
