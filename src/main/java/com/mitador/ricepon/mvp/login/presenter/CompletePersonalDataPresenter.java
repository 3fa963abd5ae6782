/*
 * Drives the registration step: register sends the request bean through the model, shows a loading
 * indicator around the request and hides it afterwards, then hands the outcome to the view. A
 * StatusBean whose isSuccess is true passes its MemberInfoBean to registerSuccess; otherwise its
 * error message is logged and shown. Stream errors go to the injected RxErrorHandler through
 * ErrorHandleSubscriber. The four injected fields are set after construction and cleared in
 * onDestroy, so register is only usable between those two points.
 */
package com.mitador.ricepon.mvp.login.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.login.contract.CompletePersonalDataContract;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.RegisterReqBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class CompletePersonalDataPresenter extends BasePresenter<CompletePersonalDataContract.Model, CompletePersonalDataContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    @Inject
    public CompletePersonalDataPresenter(CompletePersonalDataContract.Model model, CompletePersonalDataContract.View rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // register needs mErrorHandler to build its subscriber, so it must not run once these
        // references have been dropped.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }

    /**
     * 注册
     *
     * @param bean 参数
     */
    public void register(RegisterReqBean bean) {
        LoganManager.wb_login(TAG, "請求接口-註冊");
        // The first subscribeOn runs the request on the io thread. The second makes doOnSubscribe,
        // and so showLoading, run on the main thread, and observeOn moves onNext and hideLoading
        // back to the main thread as well.
        mModel.register(bean)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe((Disposable disposable) -> mRootView.showLoading())//显示进度条
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())//隐藏进度条
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))//使用 Rxlifecycle,使 Disposable 和 Activity 一起销毁
                .subscribe(new ErrorHandleSubscriber<StatusBean<MemberInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<MemberInfoBean> bean) {
                        if (bean.isSuccess()) {
                            LoganManager.wb_login(TAG, "請求接口-註冊,true");
                            mRootView.registerSuccess(bean.getData());
                        } else {
                            LoganManager.wb_login(TAG, String.format("請求接口-註冊,false,%s", bean.getErrMsg()));
                            mRootView.showMessage(bean.getErrMsg());
                        }
                    }
                });
    }
}
