/*
 * Presenter for one scratch card, built on the same io-then-main-thread pipeline as the other game
 * presenters and bound to the view's lifecycle. getScratchDetail shows loading, then branches on
 * the response code to setScratchDetail or getScratchDetailFailed. checkWiner sends the claim and
 * reports only failures. A JsonParseException from the card request is routed to the view's
 * paramsParseFailed instead of the shared error handler.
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
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.game.contract.ScratchDetailContract;
import com.mitador.ricepon.mvp.game.model.bean.ScratchDetail;

/**
 * One scratch card: draws the card (the backend fixes the prize and counts the member's plays),
 * then claims the prize once the member has scratched enough.
 */
@ActivityScope
public class ScratchDetailPresenter extends BasePresenter<ScratchDetailContract.Model, ScratchDetailContract.View> {
    /**
     * Assigned by the factory after construction and nulled in onDestroy; the constructor cannot
     * use them.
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
    public ScratchDetailPresenter(ScratchDetailContract.Model model, ScratchDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 刮刮乐详情: a new card for the member.
     */
    public void getScratchDetail(HashMap<String, Object> params) {
        // The first subscribeOn runs the request on io. The second, below doOnSubscribe, runs
        // showLoading on the main thread. hideLoading follows completion or error, including the
        // parse-error path below.
        mModel.getScratchDetail(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ScratchDetail>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ScratchDetail detail) {
                        // Code "1" means success; any other code, or a null one, takes the failure
                        // branch.
                        if ("1".equals(detail.getCode())) {
                            mRootView.setScratchDetail(detail);
                        } else {
                            // The backend message is passed as received, so it may be null here,
                            // unlike in checkWiner.
                            mRootView.getScratchDetailFailed(detail.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // The view handles a response that could not be parsed itself. Every other
                        // error falls through to ErrorHandleSubscriber's default handling, which
                        // uses mErrorHandler.
                        if (t instanceof JsonParseException) {
                            mRootView.paramsParseFailed();
                        } else {
                            super.onError(t);
                        }
                    }
                });
    }

    /**
     * 兑奖验证: a failed claim shows the backend's message.
     */
    public void checkWiner(HashMap<String, Object> params) {
        // No loading indicator, and a successful claim triggers no view callback.
        mModel.checkWiner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose respose) {
                        if (!"1".equals(respose.getCode())) {
                            // A null message becomes the empty string, so showMessage never
                            // receives null from this call.
                            mRootView.showMessage(respose.getErrorMsg() == null ? "" : respose.getErrorMsg());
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
