/*
 * Loads the phone country list for the area picker with one request through the contract model.
 * The request runs on the io pool with a loading dialog around it, delivers its results on the
 * main thread and is tied to the view's lifecycle. A successful reply with data is cached as JSON
 * before the view gets the list; anything else shows the server's message.
 */
package com.mitador.ricepon.mvp.login.presenter;

import android.app.Application;

import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.mvp.login.contract.PhoneAreaContract;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * The phone area code list: asks for the countries and caches them under "phoneCountry", as the
 * other screens read them.
 */
@ActivityScope
public class PhoneAreaPresenter extends BasePresenter<PhoneAreaContract.Model, PhoneAreaContract.View> {
    /**
     * Set after construction by PhoneAreaPresenter_Factory and cleared in onDestroy.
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
    public PhoneAreaPresenter(PhoneAreaContract.Model model, PhoneAreaContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 获取国家和区号列表
     */
    public void getCountryList() {
        // subscribeOn(io) decides where the request runs. The later subscribeOn(mainThread)
        // applies to the doOnSubscribe above it, so the loading dialog opens on the main thread,
        // and doAfterTerminate closes it after success or error.
        mModel.getCountryList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<List<CountryBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<List<CountryBean>> bean) {
                        // A reply flagged as successful but with null data still counts as a
                        // failure here. The cached JSON replaces any earlier list, so the next
                        // screen that reads "phoneCountry" gets these countries.
                        if (bean.isSuccess() && bean.getData() != null) {
                            SPUtils.put(mApplication, "phoneCountry", JsonUtils.toJson(bean.getData()));
                            mRootView.returnContryList(bean.getData());
                        } else {
                            mRootView.showMessage(bean.getErrMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, getCountryList would hand a null error handler and application to its
        // subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
