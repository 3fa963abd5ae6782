/*
 * Runs the login and registration screen. Each public method builds a parameter map, asks the
 * model for an RxJava request and passes the reply to the view. Requests run on the io scheduler
 * and deliver on the main thread, and are bound to the view's lifecycle. Most of them show and
 * hide a loading indicator around the call. Transport errors go to the injected RxErrorHandler
 * through ErrorHandleSubscriber, while failures reported in the response body become messages or,
 * for some logins, a jump to registration. Many paths cast the view to LoginOrRegisterActivity, so
 * the view must be that activity or those paths throw ClassCastException.
 */
package com.mitador.ricepon.mvp.login.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.login.contract.LoginOrRegisterContract;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.model.bean.RegisterCallCode;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DeviceUtils;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.CommonDialog;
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
 * One instance per activity scope. Dagger builds it through the injected constructor and fills the
 * annotated fields afterwards, so these fields are still null inside the constructor.
 */
@ActivityScope
public class LoginOrRegisterPresenter extends BasePresenter<LoginOrRegisterContract.Model, LoginOrRegisterContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;

    /**
     * Holds the dialog for permanently denied phone permission, so the click listener created with
     * it can dismiss it. A new dialog replaces it each time that branch runs.
     */
    private CommonDialog msgDialog;

    /**
     * The view passed to the constructor, kept apart from the base class field; thirdLogin uses it
     * as the preferences context on success.
     */
    private LoginOrRegisterContract.View rootView;

    @Inject
    public LoginOrRegisterPresenter(LoginOrRegisterContract.Model model, LoginOrRegisterContract.View rootView) {
        super(model, rootView);
        this.rootView = rootView;
    }

    /**
     * 拨打电话检测
     */
    public void callPhone() {
        LoganManager.wb_login(TAG,"撥號登入請求撥號權限");
        // The outcome comes back through exactly one of the three callbacks. Only a grant moves
        // the flow on, by handing control back to the view's checkCallCodePhone.
        PermissionUtil.callPhone(new PermissionUtil.RequestPermission() {

            @Override
            public void onRequestPermissionSuccess() {
                LoganManager.wb_login(TAG,"撥號登入請求撥號權限成功");
                mRootView.checkCallCodePhone();
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                LoganManager.wb_login(TAG,"撥號登入請求撥號權限失敗");
                ToastUtils.showShort(R.string.authorize_call_phone);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                LoganManager.wb_login(TAG,"撥號登入請求撥號權限,顯示彈窗再次請求");
                // Reached when the user has denied the permission and chosen not to be asked
                // again. The only way forward is the system settings screen, so the dialog offers
                // to open it.
                msgDialog = new CommonDialog(((LoginOrRegisterActivity) mRootView), R.style.dialog_style,
                        0, 0, v -> {
                    // Only the confirm button opens settings, but any click that reaches this
                    // listener dismisses the dialog.
                    if (v.getId() == R.id.txt_yes) {
                        DeviceUtils.startSetting(((LoginOrRegisterActivity) mRootView));
                    }
                    msgDialog.dismiss();
                });
                msgDialog.show();
                // Title and text are set after show() on the same dialog instance, with strings
                // resolved through the activity.
                msgDialog.setTitle(ArmsUtils.getString((LoginOrRegisterActivity) mRootView, R.string.prompt));
                msgDialog.setContext(ArmsUtils.getString((LoginOrRegisterActivity) mRootView, R.string.authorize_call_phone));
            }
        }, mRootView.getRxPermissions(), mErrorHandler);
    }

    /**
     * 检测呼入号码是否登录成功.
     */
    public void checkCallCode(String callCode) {
        LoganManager.wb_login(TAG,"校驗撥號是否成功");
        // A single entry, the dialed number under the key phone, makes up the whole request body.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("phone", callCode);
        // The first subscribeOn puts the request on io. The second makes the doOnSubscribe that
        // shows loading run on the main thread. doAfterTerminate hides it again after both success
        // and error.
        mModel.checkCallCode(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<RegisterCallCode>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull RegisterCallCode respose) {
                        // An integer code of 1 means success, and the response data goes to the
                        // view. Any other code shows the server's error text and does not call the
                        // success callback.
                        if (respose.getCode() == 1) {
                            LoganManager.wb_login(TAG,"校驗撥號是否成功,true");
                            mRootView.checkCallCodeSuccess(respose.getData());
                        } else {
                            LoganManager.wb_login(TAG,String.format("校驗撥號是否成功,false,%s",respose.getErrorMsg()));
                            mRootView.showMessage(respose.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 校驗外撥號碼
     *
     * @param phone 電話號碼
     */
    public void checkCallCodePhone(String phone) {
        LoganManager.wb_login(TAG,"校驗外撥號碼");
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("phone", phone);
        // Uses the same scheduling and loading pattern as checkCallCode. The view is told only
        // whether the outgoing number passed, with no data attached.
        mModel.checkCallCodePhone(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose2>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull BaseRespose2 respose) {
                        // Code 1 calls the no-argument success callback. Otherwise the server's
                        // error message is shown as is.
                        if (respose.getCode() == 1) {
                            LoganManager.wb_login(TAG,"校驗外撥號碼,true");
                            mRootView.checkCallCodePhoneSuccess();
                        } else {
                            LoganManager.wb_login(TAG,String.format("校驗外撥號碼,false,%s",respose.getErrorMsg()));
                            mRootView.showMessage(respose.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 获取协议内容
     */
    public void getAppClause() {
        LoganManager.wb_login(TAG,"獲取協議內容");
        HashMap<String, Object> map = new HashMap<>(1);
        // The clause type is fixed at 3 for this screen, so this method always asks for the same
        // agreement.
        map.put("type", 3);
        mModel.getAppClause(map).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ClauseInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ClauseInfo clause) {
                        // This response compares its code as the string "1", unlike the integer
                        // checks above. Success also needs a non-null, non-empty data list, so an
                        // empty list leads to a different message from a failed request.
                        if ("1".equals(clause.getCode())) {
                            if (clause.getData() != null && clause.getData().size()> 0) {
                                LoganManager.wb_login(TAG,"協議獲取成功");
                                mRootView.setAppClause(clause);
                            } else {
                                LoganManager.wb_login(TAG,"協議為空");
                                mRootView.showMessage(ArmsUtils.getString((LoginOrRegisterActivity) mRootView, R.string.get_rclause_isNull));
                            }
                        } else {
                            LoganManager.wb_login(TAG,"協議獲取失敗");
                            mRootView.showMessage(ArmsUtils.getString((LoginOrRegisterActivity) mRootView, R.string.get_register_clause_fail));
                        }
                    }
                });
    }

    /**
     * facebook、微信第三方登录
     */
    public void thirdLogin(ThirdLoginInfoBean thirdLoginInfoBean) {
        // A type of 0 is logged as one provider and every other value as the other. Both are sent
        // the same way, as openId plus the type turned into a string.
        LoganManager.wb_login(TAG,String.format("請求第三方登入接口,%s",thirdLoginInfoBean.getType() == 0?"facebook登入":"wechat登入"));
        HashMap<String, String> map = new HashMap<>(6);
        map.put("openId", thirdLoginInfoBean.getUserId());
        map.put("type", String.valueOf(thirdLoginInfoBean.getType()));
        mModel.thirdLogin(map).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading(ArmsUtils.getString(((LoginOrRegisterActivity) mRootView), R.string.now_login)))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<MemberInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<MemberInfoBean> memberInfoBeanStatusBean) {
                        if (memberInfoBeanStatusBean.isSuccess()) {
                            // Written through rootView rather than mRootView. The same -1 value is
                            // stored after the password and verify-code logins succeed.
                            SPUtils.put(((LoginOrRegisterActivity) rootView), "flatbed_login_status", -1);

                            // A member counts as fully registered only if the data, its member
                            // info and a non-empty phone all exist. For example, a successful
                            // reply with an empty phone goes to the else branch and starts
                            // registration.
                            if ((memberInfoBeanStatusBean.getData() != null) && (memberInfoBeanStatusBean.getData().getMemberInfo() != null) && !TextUtils.isEmpty(memberInfoBeanStatusBean.getData().getMemberInfo().getPhone())) {
                                LoganManager.wb_login(TAG,"第三方正常登入");
                                mRootView.onLogin(memberInfoBeanStatusBean.getData());
                            } else {
                                // Stores islogin as false before leaving for registration. The
                                // original third-party info is passed along so registration can
                                // use the same account details.
                                SPUtils.put(((LoginOrRegisterActivity) mRootView), "islogin", false);
                                LoganManager.wb_login(TAG,"第三方登入尚未註冊,跳轉註冊頁");
                                mRootView.toRegister(true, thirdLoginInfoBean);
                            }
                        } else {
                            // A response marked unsuccessful shows the server's error message, and
                            // nothing is written to preferences.
                            LoganManager.wb_login(TAG,String.format("第三方登入失敗,沒返回會員信息 %s",memberInfoBeanStatusBean.getErrMsg()));
                            mRootView.showMessage(memberInfoBeanStatusBean.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 请求获取国家列表
     */
    public void getCountryList() {
        // Shows no loading indicator and writes no log; only the view lifecycle binding and error
        // handler wrap the request.
        mModel.getCountryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<List<CountryBean>>>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull StatusBean<List<CountryBean>> countryBeanStatusBean) {
                        if (countryBeanStatusBean.isSuccess()) {

                            // The list is cached in preferences as JSON under phoneCountry before
                            // the view gets it, so a later read sees the same data the view
                            // received.
                            SPUtils.put(((LoginOrRegisterActivity) mRootView), "phoneCountry", JsonUtils.toJson(countryBeanStatusBean.getData()));
                            mRootView.returnCountryList(countryBeanStatusBean.getData());
                        } else {
                            // A failure here appears as a short toast instead of going through the
                            // view's showMessage.
                            ToastUtils.showShort(countryBeanStatusBean.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 獲取驗證碼
     */
    public void getVerifyCode(String phoneNumber, String chooseCountryId) {
        LoganManager.wb_login(TAG,"獲取驗證碼");
        // The verify-code type is sent as the string "1", together with the phone number and
        // chosen country id.
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("phone", phoneNumber);
        map.put("type", "1");
        map.put("countryId", chooseCountryId);
        // Unlike the other requests, this chain has no doOnSubscribe, so no loading indicator is
        // shown here; doAfterTerminate still calls hideLoading when it finishes.
        mModel.getVerifyCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<Object> objectStatusBean) {
                        // Both outcomes go to callbacks made for this request, so the view can
                        // decide how to react, such as with a countdown or an error message.
                        if (objectStatusBean.isSuccess()) {
                            LoganManager.wb_login(TAG,"獲取驗證碼成功");
                            mRootView.getVerifyCodeSuccess();
                        } else {
                            LoganManager.wb_login(TAG,"驗證碼失敗");
                            mRootView.getVerifyCodeFail(objectStatusBean.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 賬號密碼登入
     *
     * @param phoneNumber     會員賬號
     * @param chooseCountryId 國家id
     */
    public void login(String phoneNumber, String password, String chooseCountryId) {
        LoganManager.wb_login(TAG,"会员賬號密碼登入");
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("phone", phoneNumber);
        map.put("password", password);
        map.put("countryId", chooseCountryId);
        // The password is sent together with the phone number and country id. The loading
        // indicator shows the now_login text while the request runs.
        mModel.login(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading(ArmsUtils.getString((LoginOrRegisterActivity) mRootView, R.string.now_login)))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<MemberInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<MemberInfoBean> memberInfoBeanStatusBean) {
                        // On success the login status is stored as -1 before onLogin. A failure
                        // only shows the server message; unlike loginByVerifyCode there is no
                        // branch for registration.
                        if (memberInfoBeanStatusBean.isSuccess()) {
                            SPUtils.put(((LoginOrRegisterActivity) mRootView), "flatbed_login_status", -1);
                            LoganManager.wb_login(TAG,"登入成功");
                            mRootView.onLogin(memberInfoBeanStatusBean.getData());
                        } else {
                            LoganManager.wb_login(TAG,String.format("登入失敗 %s",memberInfoBeanStatusBean.getErrMsg()));
                            mRootView.showMessage(memberInfoBeanStatusBean.getErrMsg());
                        }
                    }
                });
    }

    /**
     * 請求獲取判斷驗證碼是否正確 以及是否註冊(登入接口)
     *
     * @param phoneNumber 電話號碼
     * @param verifyCode 驗證碼
     * @param chooseCountryId 國家id
     */
    public void loginByVerifyCode(String phoneNumber, String verifyCode, String chooseCountryId) {
        LoganManager.wb_login(TAG,"驗證碼登入");
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("phone", phoneNumber);
        map.put("code", verifyCode);
        map.put("countryId", chooseCountryId);
        // This single call both checks the code and tells whether the phone number is already
        // registered, so its reply can lead to login or to registration.
        mModel.loginByVerifyCode(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading(ArmsUtils.getString((LoginOrRegisterActivity) mRootView, R.string.now_login)))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<MemberInfoBean>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<MemberInfoBean> memberInfoBeanStatusBean) {
                        if (memberInfoBeanStatusBean.isSuccess()) {
                            SPUtils.put(((LoginOrRegisterActivity) mRootView), "flatbed_login_status", -1);
                            LoganManager.wb_login(TAG,"正常登入");
                            mRootView.onLogin(memberInfoBeanStatusBean.getData());
                        } else {
                            // The error code LOGIN.0007 sends the user to registration with no
                            // third-party info. Any other error code shows the server message
                            // instead.
                            if (TextUtils.equals("LOGIN.0007", memberInfoBeanStatusBean.getErrCode())) {
                                LoganManager.wb_login(TAG,"未註冊,跳轉到註冊頁");
                                mRootView.toRegister(false, null);
                            } else {
                                LoganManager.wb_login(TAG,String.format("驗證碼登入報錯 %s",memberInfoBeanStatusBean.getErrMsg()));
                                mRootView.showMessage(memberInfoBeanStatusBean.getErrMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The injected references are cleared after the base teardown, so the presenter holds none
        // of them once the screen is gone.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
