/*
 * Drives the pick-up order detail screen. getOrderInfo queries by orderId and hands the order to
 * the view, and updateOrderState sends a status change and, when the server returns code "1",
 * calls getOrderInfo again so the view shows the new state. Both requests run on the io scheduler,
 * report to the view on the main thread, stop with the view's lifecycle and send stream errors to
 * mErrorHandler. The four injected fields are filled by the factory after construction and cleared
 * in onDestroy.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.mitador.ricepon.mvp.takefood.contract.TakeFoodInfoContract;
import com.mitador.ricepon.mvp.takefood.model.bean.CancelOrderBean;
import com.mitador.ricepon.mvp.takefood.model.bean.FetchSelfOrderInfoBean;

import java.util.HashMap;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The state of a pick-up order: loads the order and cancels it (order status 6).
 */
@ActivityScope
public class TakeFoodInfoPresenter extends BasePresenter<TakeFoodInfoContract.Model, TakeFoodInfoContract.View> {
    /**
     * Null inside the constructor and again after onDestroy; the subscribers below pass it to
     * ErrorHandleSubscriber when each request is built.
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
    public TakeFoodInfoPresenter(TakeFoodInfoContract.Model model, TakeFoodInfoContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取订单信息
     */
    public void getOrderInfo(int orderId) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("orderId", orderId);
        // The first subscribeOn puts the request on the io scheduler; the second moves only the
        // doOnSubscribe step to the main thread, so showLoading can touch views.
        mModel.queryOrder(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // Runs after success or error; stopAnimation is called by this request only,
                    // not by updateOrderState.
                    if (mRootView != null) {
                        mRootView.hideLoading();
                        mRootView.stopAnimation();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<FetchSelfOrderInfoBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull FetchSelfOrderInfoBean bean) {
                        if (mRootView == null) return;
                        // Needs both a "1" code and non-null data; for example, code "1" with null
                        // data and a null errorMsg updates nothing and shows no message.
                        if ("1".equals(bean.getCode()) && bean.getData() != null) {
                            mRootView.setOrderInfo(bean.getData());
                        } else if (bean.getErrorMsg() != null) {
                            mRootView.showMessage(bean.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 修改订单状态 (6 = 取消), then reloads the order to show its new state.
     */
    public void updateOrderState(int memberId, int orderId, int status, String memberName) {
        // status is sent as given, with no check that it is 6; memberName may be null, since
        // HashMap accepts null values.
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("memberId", memberId);
        params.put("orderId", orderId);
        params.put("status", status);
        params.put("memberName", memberName);
        mModel.updateOrderState(params)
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
                .subscribe(new ErrorHandleSubscriber<CancelOrderBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull CancelOrderBean bean) {
                        if (mRootView == null) return;
                        // orderId is captured from this call, so the reload fetches the same
                        // order, and the reload shows and hides its own loading indicator.
                        if ("1".equals(bean.getCode())) {
                            getOrderInfo(orderId);
                        } else if (bean.getErrorMsg() != null) {
                            mRootView.showMessage(bean.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the presenter no longer holds framework objects; it
        // must not start requests after this, because each subscriber reads mErrorHandler when it
        // is built.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
