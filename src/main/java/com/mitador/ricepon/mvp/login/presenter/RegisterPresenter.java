/*
 * Backs the phone-binding screen for members who arrive from a third-party sign-in, using three
 * requests to the contract model. thirdCheckPhone reports whether the phone may be used,
 * getCaptchaThirdLogin sends the SMS code, and thirdBindPhone sends the phone, password, code and
 * third-party identity and returns the signed-in member. Each request runs on the io pool, answers
 * on the main thread, is tied to the view's lifecycle and passes thrown errors to the injected
 * RxErrorHandler.
 */
package com.mitador.ricepon.mvp.login.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.login.contract.RegisterContract;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Registration by binding a phone to a third-party account: checks that the phone is free, sends
 * its SMS code, then binds it (which signs the member in).
 */
@ActivityScope
public class RegisterPresenter extends BasePresenter<RegisterContract.Model, RegisterContract.View> {
    /**
     * Set after construction by RegisterPresenter_Factory and null after onDestroy.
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
    public RegisterPresenter(RegisterContract.Model model, RegisterContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 檢查手機號碼是否可綁定: true when no member has it yet.
     */
    public void thirdCheckPhone(String countryId, String type, String phone) {
        LoganManager.wb_login(TAG, "請求接口-檢查手機號碼");
        // The model hands its three values on in this order as countryId, type and phone.
        mModel.thirdCheckPhone(countryId, type, phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<Object> bean) {
                        // The view gets only the success flag, and the server's message is
                        // dropped. A thrown error never reaches onThirdCheckPhone, only the error
                        // handler.
                        mRootView.onThirdCheckPhone(bean.isSuccess());
                    }
                });
    }

    /**
     * 獲取驗證碼(第三方登錄)
     */
    public void getCaptchaThirdLogin(String phone, String countryId, int type) {
        LoganManager.wb_login(TAG, "請求接口-獲取驗證碼");
        // type goes in as an Integer, not a string, so the map holds Objects.
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("phone", phone);
        map.put("countryId", countryId);
        map.put("type", type);
        // There is no doOnSubscribe here, so the request opens no loading dialog itself, yet
        // hideLoading still runs when it ends, on success or error.
        mModel.getCaptchaThirdLogin(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<Object> bean) {
                        // A failure passes the server's message to getVerifyCodeFail. Unlike
                        // ForgetPwdPresenter.getVerifyCode, a thrown error does not reach the
                        // view's fail method.
                        if (bean.isSuccess()) {
                            mRootView.getVerifyCodeSuccess();
                        } else {
                            mRootView.getVerifyCodeFail(bean.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 第三方綁定手機號碼
     */
    public void thirdBindPhone(String countryId, String phone, String password, String code, ThirdLoginInfoBean info) {
        LoganManager.wb_login(TAG, "請求接口-第三方綁定手機號碼");
        // Every value is converted to a string before it goes into the map.
        HashMap<String, String> map = new HashMap<>(8);
        map.put("countryId", countryId);
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        // Without third-party info, only countryId, phone, password and code are sent.
        if (info != null) {
            // openId takes the third-party user id; type and sex are sent as decimal text, so sex
            // 2 becomes "2".
            map.put("openId", info.getUserId());
            map.put("type", String.valueOf(info.getType()));
            // A missing user name is sent as an empty string rather than null.
            map.put("memberName", info.getUserName() == null ? "" : info.getUserName());
            map.put("sex", String.valueOf(info.getSex()));
        }
        mModel.thirdBindPhone(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<MemberInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<MemberInfoBean> bean) {
                        // A success with no member data is treated like a failure and shows the
                        // error message.
                        if (bean.isSuccess() && bean.getData() != null) {
                            mRootView.onThirdBindPhone(bean.getData());
                        } else {
                            mRootView.showMessage(bean.getErrMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the presenter without its injected helpers; a request started after this would
        // hand a null error handler to its subscriber.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
