/*
 * Presenter for a fragment's booking records, with two jobs. The first loads one page of bookings
 * through the model and hands the list to the view. The second deletes bookings and, on success,
 * asks the view to refresh, which in turn reloads the list. Both requests run on the io scheduler,
 * deliver results on the main thread and are bound to the view's lifecycle. The injected framework
 * references are dropped in onDestroy.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.BookSeatRecordContract;
import com.mitador.ricepon.mvp.my.model.bean.MyBookSeat;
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
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import okhttp3.FormBody;

@FragmentScope
public class BookSeatRecordPresenter extends BasePresenter<BookSeatRecordContract.Model, BookSeatRecordContract.View> {
    /**
     * The four fields below are filled by field injection after the constructor runs, so they are
     * still null inside the constructor.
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
    public BookSeatRecordPresenter(BookSeatRecordContract.Model model, BookSeatRecordContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Builds the form so that pageSize is always 10 and the pageIndex field carries a row offset,
     * not a page number: pageIndex 2 sends "20". The memberId must not be null, since it goes
     * straight into the form.
     */
    public void getAllBookings(boolean showLoading, String memberId, int state, int pageIndex) {
        FormBody body = new FormBody.Builder()
                .add("memberId", memberId)
                .add("state", String.valueOf(state))
                .add("pageSize", String.valueOf(10))
                .add("pageIndex", String.valueOf(pageIndex * 10))
                .build();
        // The first subscribeOn puts the network call on io; the later subscribeOn(mainThread)
        // only moves the doOnSubscribe callback, so showLoading runs on the main thread.
        mModel.getAllBookings(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    if (showLoading) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MyBookSeat>(mErrorHandler) {
                    // Completion and error both end the view's refresh state, so a pull-to-refresh
                    // never stays stuck whichever way the stream ends.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mRootView.onFinishRefresh();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.onFinishRefresh();
                    }

                    @Override
                    public void onNext(@NonNull MyBookSeat response) {
                        // Hides the loading indicator as soon as data arrives, before
                        // doAfterTerminate hides it again at the end of the stream.
                        mRootView.hideLoading();
                        mRootView.setAllBookings(response.getData());
                    }
                });
    }

    /**
     * Unlike getAllBookings, this has no retry and always shows loading. Only a code of "1"
     * triggers the view's refresh; any other code produces no view call from onNext.
     */
    public void deleteBooks(HashMap<String, Object> map) {
        mModel.deleteBooks(map)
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
                        if ("1".equals(respose.getCode())) {
                            mRootView.onRefresh();
                        }
                    }
                });
    }

    /**
     * Clears the injected references after the base teardown, so no method that uses mErrorHandler
     * may run once the presenter is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
