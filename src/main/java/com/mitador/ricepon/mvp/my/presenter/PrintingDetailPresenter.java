/*
 * Loads one stamp card with its prizes, and exchanges stamps for a prize. Each step calls the
 * model on the IO scheduler, hands the result to the view on the main thread and is tied to the
 * view's lifecycle. The load reports every failure, a bad code or a failed request, through
 * paramsParseFailed so the view can end its refresh. The exchange reports a bad code as a message.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.PrintingDetailContract;
import com.mitador.ricepon.mvp.my.model.bean.PrintingDetail;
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
 * One stamp card: its details and prizes, and exchanging stamps for a prize.
 */
@ActivityScope
public class PrintingDetailPresenter extends BasePresenter<PrintingDetailContract.Model, PrintingDetailContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public PrintingDetailPresenter(PrintingDetailContract.Model model, PrintingDetailContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Code "1" shows the card (data1) and the page of prizes; any other reply, or a failed
     * request, goes to paramsParseFailed.
     */
    public void getPrintingPrize(boolean showDialog, HashMap<String, Object> params) {
        // showDialog decides only whether loading is shown; hideLoading runs after every request
        // either way.
        mModel.getPrintingPrize(params)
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
                .subscribe(new ErrorHandleSubscriber<PrintingDetail>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull PrintingDetail detail) {
                        // The code is compared as a string, so a missing code fails this test and
                        // goes to paramsParseFailed.
                        if ("1".equals(detail.getCode())) {
                            // A null card leaves the view's card as it was, but the prize list is
                            // still set.
                            if (detail.getData1() != null) {
                                mRootView.setPrintingDetail(detail.getData1());
                            }
                            // Null data becomes an empty list, so the view always receives a list
                            // and can clear old prizes.
                            mRootView.setPrintingPrize(detail.getData() == null ? new ArrayList<>() : detail.getData());
                        } else {
                            mRootView.paramsParseFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError passes the failure to the error handler first;
                        // paramsParseFailed then lets the view stop its refresh.
                        super.onError(t);
                        mRootView.paramsParseFailed();
                    }
                });
    }

    /**
     * Code "1" reports printingConvertSuccess; any other code shows errorMsg.
     */
    public void printingConvertPrize(HashMap<String, Object> params) {
        // Loading is always shown here, unlike in the card load.
        mModel.printingConvertPrize(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose respose) {
                        if ("1".equals(respose.getCode())) {
                            // Success only tells the view; reloading the card is left to it.
                            mRootView.printingConvertSuccess();
                        } else {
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
