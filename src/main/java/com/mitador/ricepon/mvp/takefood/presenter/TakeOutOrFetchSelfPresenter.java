/*
 * Fetches a restaurant's service information and turns the answer into one of three view calls:
 * show both options, open the takeaway menu at once, or show the server's error message. The
 * request runs on an IO thread. The view gets every callback on the main thread, including the
 * loading indicator that brackets the request. The subscription is bound to the view's lifecycle,
 * and onDestroy drops the four injected framework objects.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.takefood.contract.TakeOutOrFetchSelfContract;
import com.mitador.ricepon.mvp.takefood.model.bean.RestaurantTakeOrSelfBean;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Delivery or self pick-up: asks what the restaurant offers. With self pick-up allowed both
 * options are shown; otherwise the takeaway menu (type 1) opens at once.
 */
@ActivityScope
public class TakeOutOrFetchSelfPresenter extends BasePresenter<TakeOutOrFetchSelfContract.Model, TakeOutOrFetchSelfContract.View> {
    /**
     * Filled by the Dagger factory after construction, not by the constructor. getInfo hands it to
     * the subscriber, which routes stream errors to it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public TakeOutOrFetchSelfPresenter(TakeOutOrFetchSelfContract.Model model, TakeOutOrFetchSelfContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Each call starts a new request; earlier requests are not cancelled, so two quick calls can
     * give two view callbacks.
     */
    public void getInfo(String restaurantId) {
        // The initial capacity of 3 matches the three keys put below.
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("restaurantId", restaurantId);
        params.put("memberId", SApplication.getInstance().getMemberId());
        params.put("type", 1);
        mModel.queryInfo(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<RestaurantTakeOrSelfBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull RestaurantTakeOrSelfBean bean) {
                        // Guards against a view that is already gone when the answer arrives.
                        if (mRootView == null) return;
                        // The code is compared as a string, so only exactly "1" counts as success.
                        // A null code, or a "1" with null data, falls to the error branch.
                        if ("1".equals(bean.getCode()) && bean.getData() != null) {
                            if (bean.getData().isZiquSerice()) {
                                mRootView.loadInfo(bean.getData());
                            } else {
                                mRootView.toTakeAwayOrFetchSelf(DefaultConfig.MENU_TYPE_TAKEAWAY);
                            }
                        } else if (bean.getErrorMsg() != null) {
                            mRootView.showMessage(bean.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first; the fields are cleared afterwards.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
