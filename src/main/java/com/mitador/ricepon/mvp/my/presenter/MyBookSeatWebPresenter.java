/*
 * Runs the booking-delete request for the bookings page: deleteBooks wraps the ids in a one-entry
 * map, calls the model, and turns the reply into either a reload of the page or a message. Request
 * errors go through ErrorHandleSubscriber to the injected handler instead of onNext, and onDestroy
 * drops the injected references once the view is gone.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.MyBookSeatWebContract;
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

/**
 * My bookings page: deletes the bookings the page asks for, then reloads the page.
 */
@ActivityScope
public class MyBookSeatWebPresenter extends BasePresenter<MyBookSeatWebContract.Model, MyBookSeatWebContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MyBookSeatWebPresenter(MyBookSeatWebContract.Model model, MyBookSeatWebContract.View rootView) {
        super(model, rootView);
    }

    /**
     * bookIds: the booking ids, comma separated. Code "1" reloads the page; any other code shows
     * errorMsg.
     */
    public void deleteBooks(String bookIds) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole comma-separated string goes in one "ids" entry; for ids 12 and 15 the map is
        // {"ids": "12,15"}.
        params.put("ids", bookIds);
        // The later subscribeOn(mainThread) decides where doOnSubscribe runs, so showLoading is
        // called on the main thread, while the earlier subscribeOn(io) moves the model's request
        // onto an IO thread; hideLoading runs after either a reply or an error, and the lifecycle
        // binding ties the stream to the view.
        mModel.deleteBooks(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose respose) {
                        // Comparing from the literal keeps a null code from throwing; a null code
                        // goes to the message branch like any other code but "1".
                        if ("1".equals(respose.getCode())) {
                            mRootView.reload();
                        } else {
                            // String.valueOf turns a null errorMsg into the text "null" rather
                            // than throwing.
                            mRootView.showMessage(String.valueOf(respose.getErrorMsg()));
                        }
                    }
                });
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
