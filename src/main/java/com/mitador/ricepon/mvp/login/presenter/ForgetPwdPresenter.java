/*
 * Drives the forgotten-password screen through three independent requests on the contract model:
 * the country list, an SMS code and the password reset, each answered by a call on the view. Every
 * request runs on the io pool, delivers on the main thread and is tied to the view's lifecycle.
 * Errors thrown by a request go to the injected RxErrorHandler through ErrorHandleSubscriber. A
 * reply that the server marks as failed shows its message instead.
 */
package com.mitador.ricepon.mvp.login.presenter;

import android.app.Application;

import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.mvp.login.contract.ForgetPwdContract;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.my.model.bean.VerifyCode;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Forgotten password: sends the SMS code for the phone, then sets the new password with it.
 */
@ActivityScope
public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.Model, ForgetPwdContract.View> {
    /**
     * These four fields are set after construction by ForgetPwdPresenter_Factory and become null
     * again once onDestroy runs.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /**
     * model and rootView become mModel and mRootView in BasePresenter, which every request below
     * uses.
     */
    @Inject
    public ForgetPwdPresenter(ForgetPwdContract.Model model, ForgetPwdContract.View rootView) {
        super(model, rootView);
    }

    /**
     * 重設密碼
     */
    public void forgetPwd(String phone, String password, String code, String countryId) {
        LoganManager.wb_login(TAG, "請求接口-忘記密碼");
        // All four values are sent as strings; countryId is the country's id, not its dialing
        // code.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("phone", phone);
        map.put("password", password);
        map.put("code", code);
        map.put("countryId", countryId);
        // The first subscribeOn runs the request on the io pool. The second, placed after
        // doOnSubscribe, makes showLoading run on the main thread, and observeOn brings onNext and
        // hideLoading there too. doAfterTerminate hides the dialog on success and on error alike.
        mModel.forgetPwd(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<Object> bean) {
                        // A reply that arrives but is marked failed shows the server's message;
                        // only a successful reply reaches onForgetPwd.
                        if (bean.isSuccess()) {
                            mRootView.onForgetPwd();
                        } else {
                            mRootView.showMessage(bean.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 獲取驗證碼
     *
     * @param type        驗證類型
     * @param accountType 賬號類型
     * @param smsType     驗證碼接收方式
     */
    public void getVerifyCode(String phone, String type, String accountType, String smsType, String countryId) {
        // The values are Objects because languageId comes from preferences as a number rather than
        // a string.
        HashMap<String, Object> map = new HashMap<>(6);
        map.put("phone", phone);
        map.put("type", type);
        map.put("accountType", accountType);
        map.put("smsType", smsType);
        map.put("countryId", countryId);
        // Falls back to 1 when no languageId has been stored.
        map.put("languageId", SPUtils.get(mApplication, "languageId", 1));
        // No loading indicator is shown or hidden here; the view learns the outcome only through
        // getVerifyCodeSuccess or getVerifyCodeFail.
        mModel.getVerifyCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<VerifyCode>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull VerifyCode verifyCode) {
                        // The VerifyCode reply marks success with the string "1" in its code
                        // field. Any other value, including null, counts as a failure and passes
                        // its error message on.
                        if ("1".equals(verifyCode.getCode())) {
                            mRootView.getVerifyCodeSuccess(verifyCode);
                        } else {
                            mRootView.getVerifyCodeFail(verifyCode.getErrorMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // After the shared error handling, the view is also told of the failure,
                        // with an empty string in place of a null exception message, so
                        // getVerifyCodeFail never receives null.
                        super.onError(t);
                        mRootView.getVerifyCodeFail(t.getMessage() == null ? "" : t.getMessage());
                    }
                });
    }

    /**
     * 获取国家和区号列表
     */
    public void getCountryList() {
        // Same request as PhoneAreaPresenter.getCountryList, but without a loading dialog.
        mModel.getCountryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<List<CountryBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<List<CountryBean>> bean) {
                        // A success with null data falls into the else branch and shows the error
                        // message. The list is cached as JSON under "phoneCountry" before the view
                        // gets it, and LoginOrRegisterActivity.initCountry reads it back from that
                        // key.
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
        // Clears the injected references after the base cleanup; a request method called after
        // this would pass a null error handler or application.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
