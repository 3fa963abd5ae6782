/*
 * Presenter for the coupon center activity. It fetches the list of coupons that can be received
 * and redeems a chosen coupon, passing results to the view. It also calls the activity directly to
 * end or restart its refresh state. Requests run on io, deliver results on the main thread, and
 * are tied to the view's lifecycle.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.CouponCenterContract;
import com.mitador.ricepon.mvp.my.model.bean.ReceiveCouponList;
import com.mitador.ricepon.mvp.my.ui.activity.CouponCenterActivity;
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

@ActivityScope
public class CouponCenterPresenter extends BasePresenter<CouponCenterContract.Model, CouponCenterContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Keeps the view typed as the concrete activity, so the presenter can call setRefreshComplete
     * and setRefreshing, which the contract view is not used for here.
     */
    private CouponCenterActivity couponCenterActivity;

    @Inject
    public CouponCenterPresenter(CouponCenterContract.Model model, CouponCenterContract.View rootView) {
        super(model, rootView);
        // This cast throws ClassCastException unless the injected view is a CouponCenterActivity,
        // so the presenter cannot be built with any other view.
        this.couponCenterActivity = (CouponCenterActivity) rootView;
    }

    /**
     * There is no retry here, and the loading indicator appears only when showLoading is true, so
     * a background refresh can pass false.
     */
    public void findReceiveCouponList(boolean showLoading, HashMap<String, Object> params) {
        mModel.findReceiveCouponList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (showLoading) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ReceiveCouponList>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ReceiveCouponList response) {
                        // A response is shown as a list only when the code is "1" and the data is
                        // not null. For example, code "1" with null data still goes to showMessage
                        // with the server's error text.
                        if (!"1".equals(response.getCode()) || response.getData() == null) {
                            mRootView.showMessage(response.getErrorMsg());
                        } else {
                            mRootView.returnCouponCenterList(response);
                        }
                    }

                    // Completion and error both call setRefreshComplete on the activity, so its
                    // refresh indicator stops whether the request succeeds or fails.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        getActivity(CouponCenterPresenter.this).setRefreshComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        getActivity(CouponCenterPresenter.this).setRefreshComplete();
                    }
                });
    }

    /**
     * Always shows the loading indicator and does not retry, so a failed redeem surfaces once
     * through the error handler.
     */
    public void updateReceiveCoupon(HashMap<String, Object> map) {
        mModel.updateReceiveCoupon(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose respose) {
                        // Three outcomes: "1" reports success to the view; "-2" shows a long toast
                        // and makes the activity refresh its list; any other code shows the error
                        // text through the view.
                        if ("1".equals(respose.getCode())) {
                            mRootView.successfullyReceived();
                        } else if ("-2".equals(respose.getCode())) {
                            ToastUtils.showLong(respose.getErrorMsg());
                            getActivity(CouponCenterPresenter.this).setRefreshing();
                        } else {
                            mRootView.showMessage(respose.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Clears only the injected framework references after the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * A static accessor, so the anonymous subscribers can reach the stored activity through
     * CouponCenterPresenter.this.
     */
    public static CouponCenterActivity getActivity(CouponCenterPresenter presenter) {
        return presenter.couponCenterActivity;
    }
}
