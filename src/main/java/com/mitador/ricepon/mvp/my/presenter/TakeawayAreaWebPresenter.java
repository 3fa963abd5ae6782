/*
 * Asks the model for a restaurant's takeaway order limit and, if the reply carries data, opens
 * RestaurantActivity for that restaurant through the injected Application. The request runs on an
 * IO thread while the loading dialog is driven on the main thread. The chain is tied to the view's
 * lifecycle, so it stops with the view. onDestroy drops the injected references after the base
 * class cleanup.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.contract.TakeawayAreaWebActivityContract;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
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
 * Takeaway area page: checks the restaurant's takeaway order limit, then opens its takeaway menu.
 */
@ActivityScope
public class TakeawayAreaWebPresenter extends BasePresenter<TakeawayAreaWebActivityContract.Model, TakeawayAreaWebActivityContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public TakeawayAreaWebPresenter(TakeawayAreaWebActivityContract.Model model, TakeawayAreaWebActivityContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Code "1" opens the takeaway menu; "-1" (the member reached the limit) opens it with the
     * limit tip; a reply without data shows errorMsg.
     */
    public void checkOrderLimit(String restaurantId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("restaurantId", restaurantId);
        // The first subscribeOn places the network call on IO; the later subscribeOn(mainThread)
        // only moves doOnSubscribe, so showLoading runs on the main thread. hideLoading runs after
        // success and after error alike.
        mModel.checkOrderLimit(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CheckTakeawayOrderLimit>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull CheckTakeawayOrderLimit limit) {
                        // Any reply with data opens the menu whatever its code; only a missing
                        // data object stops here.
                        CheckTakeawayOrderLimit.DataBean data = limit.getData();
                        if (data == null) {
                            mRootView.showMessage(String.valueOf(limit.getErrorMsg()));
                            return;
                        }
                        // The last argument is true only when the code is exactly "-1"; calling
                        // equals on the literal keeps a null code from throwing.
                        RestaurantActivity.startRestaurantActivityFromOther(mApplication, 1, restaurantId,
                                data.getRestaurantName(), data.getAllowreply(), "-1".equals(limit.getCode()));
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, so the presenter no longer refers to the Application and
        // the shared managers once the page is gone.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
