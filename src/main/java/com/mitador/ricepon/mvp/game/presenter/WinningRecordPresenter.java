/*
 * Loads the winning-record list for a WinningRecordActivity and passes the result to the view.
 * getWinningRecord builds one RxJava chain: the request runs on an IO thread, and the callbacks
 * run on the main thread. The chain shows and hides loading around the request and is tied to the
 * view's lifecycle. The model and view arrive through the constructor, while the error handler and
 * other helpers are set on fields only after construction. onDestroy drops those field references.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;

import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.game.contract.WinningRecordContract;
import com.mitador.ricepon.mvp.game.model.bean.WinningRecord;
import com.mitador.ricepon.mvp.game.ui.activity.WinningRecordActivity;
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
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * ================================================
 * 中奖名单记录
 * ================================================
 */
@ActivityScope
public class WinningRecordPresenter extends BasePresenter<WinningRecordContract.Model, WinningRecordContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * Same object as the view, kept with its concrete type so onComplete can call
     * onRefreshComplete; the cast in the constructor throws ClassCastException if the view is any
     * other class.
     */
    private WinningRecordActivity activity;

    @Inject
    public WinningRecordPresenter(WinningRecordContract.Model model, WinningRecordContract.View rootView) {
        super(model, rootView);
        activity = (WinningRecordActivity) rootView;
    }

    public void getWinningRecord(boolean pullToRefresh, HashMap<String, Object> params){
        // The first subscribeOn puts the request on an IO thread. The later
        // subscribeOn(mainThread) sits downstream of doOnSubscribe, so showLoading runs on the
        // main thread.
        mModel.getWinningRecord(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    // Loading is shown only when pullToRefresh is true, but doAfterTerminate calls
                    // hideLoading after every completion or error.
                    if (pullToRefresh)
                        mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<WinningRecord>(mErrorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Runs only on normal completion; after an error onComplete is not called,
                        // so onRefreshComplete is skipped.
                        activity.onRefreshComplete();
                    }

                    @Override
                    public void onNext(@NonNull WinningRecord winningRecord) {
                        // Code "1" marks success. Any other code, including null (which "1".equals
                        // rejects), shows the server's errorMsg as a toast and leaves the list
                        // untouched.
                        if ("1".equals(winningRecord.getCode())){
                            mRootView.setWinningRecord(winningRecord.getData());
                        } else {
                            ToastUtils.showShort(winningRecord.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references after super.onDestroy, so nothing in this class may use
        // them once the presenter is destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
