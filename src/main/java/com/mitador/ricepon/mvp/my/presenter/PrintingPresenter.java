/*
 * Fetches one page of the member's stamp cards and pins a card to the top. Each request goes
 * through the model on the IO scheduler, replies arrive on the main thread, and each request is
 * tied to the view's lifecycle. Any list failure, whether a bad code or a failed request, goes to
 * paramsParseFailed. A failed pin shows the reply's message. A successful pin works through the
 * view itself, which must then be a PrintingActivity.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.PrintingContract;
import com.mitador.ricepon.mvp.my.model.bean.Printing;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Stamp cards: one page of the member's cards, and pinning a card to the top.
 */
@ActivityScope
public class PrintingPresenter extends BasePresenter<PrintingContract.Model, PrintingContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public PrintingPresenter(PrintingContract.Model model, PrintingContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Code "1" hands the page's cards (an empty list when there are none) to the view; any other
     * reply, or a failed request, ends the refresh through paramsParseFailed.
     */
    public void getPrintingList(boolean showDialog, HashMap<String, Object> params) {
        // showDialog controls only showLoading; hideLoading runs after every request.
        mModel.getPrintingList(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> {
                    if (showDialog) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Printing>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull Printing printing) {
                        if ("1".equals(printing.getCode())) {
                            // A null page becomes an empty list, so the view always receives a
                            // non-null list.
                            mRootView.setPrintingList(printing.getData() == null ? new ArrayList<>() : printing.getData());
                        } else {
                            mRootView.paramsParseFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error handler sees the failure first, then the view is told through
                        // paramsParseFailed.
                        super.onError(t);
                        mRootView.paramsParseFailed();
                    }
                });
    }

    /**
     * Code "1" reloads the list from the first page; any other code shows errorMsg.
     */
    public void stampStick(HashMap<String, Object> params) {
        mModel.stampStick(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose respose) {
                        // The view must be a PrintingActivity here, because the cast on success
                        // throws ClassCastException for any other view. On success, setRefreshing
                        // is then called on it.
                        if ("1".equals(respose.getCode())) {
                            ((com.mitador.ricepon.mvp.my.ui.activity.PrintingActivity) mRootView).setRefreshing();
                        } else {
                            // String.valueOf turns a null errorMsg into the text "null".
                            mRootView.showMessage(String.valueOf(respose.getErrorMsg()));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references after the base class has been destroyed.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
