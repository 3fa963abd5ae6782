/*
 * Serves the restaurant detail screen with two requests. getRestaurantById loads one restaurant
 * and passes its data to the fragment, and getBookSeatMaxSize fetches the allowed booking group
 * sizes and opens the booking activity with them if the fragment is still attached. Both requests
 * run the model call on the io scheduler, show a loading indicator from subscription until they
 * end, deliver on the main thread and are bound to the view's lifecycle. Both cast mRootView, so
 * the view must be a RestaurantDetailsFragment for the first request and a Fragment for the
 * second.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.mitador.ricepon.mvp.home.contract.RestaurantDetailsContract;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatMaxSize;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.ui.activity.BookSeatActivity;
import com.mitador.ricepon.mvp.home.ui.fragment.RestaurantDetailsFragment;
import com.jess.arms.di.scope.FragmentScope;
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
 * 餐厅详情: loads the restaurant and opens the booking page with the restaurant's group sizes.
 */
@FragmentScope
public class RestaurantDetailsPresenter extends BasePresenter<RestaurantDetailsContract.Model, RestaurantDetailsContract.View> {
    /**
     * Filled by the members injector after construction and cleared in onDestroy; both requests
     * pass it to ErrorHandleSubscriber.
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
    public RestaurantDetailsPresenter(RestaurantDetailsContract.Model model, RestaurantDetailsContract.View rootView) {
        // The four @Inject fields are not yet set when the constructor runs.
        super(model, rootView);
    }

    /**
     * 根据ID获取餐厅详情
     */
    public void getRestaurantById(HashMap<String, Object> params) {
        // The second subscribeOn puts the subscription, and so showLoading, on the main thread
        // while the request itself stays on io; hideLoading runs after success or error.
        mModel.getRestaurantById(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<RestaurantDetails>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull RestaurantDetails restaurantDetails) {
                        // Code is an integer here; code 1 with null data is ignored and no message
                        // is shown.
                        if (restaurantDetails.getCode() == 1) {
                            if (restaurantDetails.getData() != null) {
                                ((RestaurantDetailsFragment) mRootView).updataRestaurant(restaurantDetails.getData());
                            }
                        } else {
                            mRootView.showMessage(restaurantDetails.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取订座人数范围, then opens the booking page
     */
    public void getBookSeatMaxSize(HashMap<String, Object> params) {
        mModel.getBookSeatMaxSize(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BookSeatMaxSize>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BookSeatMaxSize bookSeatMaxSize) {
                        // Code is compared as the string "1" here, unlike getRestaurantById's
                        // integer code.
                        if ("1".equals(bookSeatMaxSize.getCode())) {
                            BookSeatMaxSize.DataBean data = bookSeatMaxSize.getData();
                            // The cast needs mRootView to be a Fragment; getActivity is null once
                            // the fragment is detached, and then no page opens and no message is
                            // shown.
                            Fragment fragment = (Fragment) mRootView;
                            if (data != null && fragment.getActivity() != null) {
                                // The restaurant id comes from the view, not from params; the
                                // notice text, the minimum and maximum group sizes and the image
                                // details come from the reply.
                                BookSeatActivity.startBookSeatActivity(fragment.getActivity(), mRootView.getRestaurantId(),
                                        data.getNoticeContent(), data.getMinBookingGroupSize(), data.getMaxBookingGroupSize(),
                                        data.getImgSize(), data.getImgUrl());
                            }
                        } else {
                            mRootView.showMessage(bookSeatMaxSize.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after the base teardown, so a destroyed presenter drops its injected references.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
