/*
 * Data layer for the login and registration screens. Each method turns request parameters into a
 * call on a Retrofit service obtained from the repository manager and returns the Observable
 * without subscribing to it. Some calls send plain fields or the raw map. Others serialize the
 * whole map to JSON with the injected Gson, encrypt it with DESUtil, and send it along with the
 * current time and a RequestUtils.getSign signature over the same map and time. Gson and
 * Application are field-injected after construction and set to null in onDestroy, so the encrypted
 * calls only work between injection and destruction.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.api.service.BaseService;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.login.contract.LoginOrRegisterContract;
import com.mitador.ricepon.mvp.login.model.api.service.FlatbedLoginService;
import com.mitador.ricepon.mvp.login.model.api.service.LoginService;
import com.mitador.ricepon.mvp.login.model.api.service.RegisterService;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.my.model.bean.RegisterCallCode;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.http.StatusBean;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class LoginOrRegisterModel extends BaseModel implements LoginOrRegisterContract.Model

{
    /**
     * Read only to serialize parameter maps for the encrypted requests; it is null before
     * injection and after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public LoginOrRegisterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    /**
     * Runs the base teardown first and then drops the injected references; a later encrypted call
     * would throw a NullPointerException at mGson.toJson.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    @Override
    public Observable<StatusBean<MemberInfoBean>> login(HashMap<String, Object> params) {

        // String.valueOf turns a missing key into the text "null" instead of failing, so an absent
        // phone, password or countryId is sent as that literal string.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).login(
                String.valueOf(params.get("phone")),
                String.valueOf(params.get("password")),
                String.valueOf(params.get("countryId")));
    }

    @Override
    public Observable<MemberInfoBean> otherLogin(HashMap<String, Object> params) {
        // The clock is read once so that the value sent and the value signed are the same; for
        // example 12345 is sent as "12345" and is also passed to getSign.
        long timeStamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(LoginService.class).otherLogin(DESUtil.encrypt(mGson.toJson(params)), String.valueOf(timeStamp), RequestUtils.getSign(params, timeStamp));
    }


    @Override
    public Observable<StatusBean<MemberInfoBean>> loginByVerifyCode(HashMap<String, Object> params) {

        // Same lookup as login, with the code key in place of password; a missing key is sent as
        // "null".
        return mRepositoryManager.obtainRetrofitService(LoginService.class).loginByVerifyCode(
                String.valueOf(params.get("phone")),
                String.valueOf(params.get("code")), String.valueOf(params.get("countryId")));
    }

    @Override
    public Observable<StatusBean<Object>> getVerifyCode(HashMap<String, Object> params) {
        // The map goes to the service unchanged, with no encryption, timestamp or signature.
        return mRepositoryManager.obtainRetrofitService(RegisterService.class).getCaptchaThirdLogin(params);

    }

    @Override
    public Observable<ClauseInfo> getAppClause(HashMap<String, Object> params) {
        long timeStamp = System.currentTimeMillis();
        // Uses the same encrypt-and-sign steps as otherLogin: the encrypted JSON carries the
        // parameters, and the signature is computed over the plain map and the timestamp.
        return mRepositoryManager.obtainRetrofitService(BaseService.class).getAppClause(DESUtil.encrypt(mGson.toJson(params)), String.valueOf(timeStamp), RequestUtils.getSign(params, timeStamp));
    }

    @Override
    public Observable<StatusBean<List<CountryBean>>> getCountryList() {
        // Takes no parameters and makes the same service call as PhoneAreaModel.getCountryList.
        return mRepositoryManager.obtainRetrofitService(FlatbedLoginService.class).getCountryList();

    }

    @Override
    public Observable<RegisterCallCode> checkCallCode(HashMap<String, Object> params) {
        long timeStamp = System.currentTimeMillis();
        // The encrypted JSON, the timestamp string and the signature are passed in that order, as
        // in the other encrypted calls.
        return mRepositoryManager.obtainRetrofitService(RegisterService.class).findCallCode(DESUtil.encrypt(mGson.toJson(params)), String.valueOf(timeStamp), RequestUtils.getSign(params, timeStamp));

    }

    @Override
    public Observable<StatusBean<MemberInfoBean>> thirdLogin(HashMap<String, String> params) {
        // The string map is passed through as it is; unlike the Object maps elsewhere, it is not
        // encrypted or signed.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).thirdLogin(params);

    }

    @Override
    public Observable<BaseRespose2> checkCallCodePhone(HashMap<String, Object> params) {
        long timeStamp = System.currentTimeMillis();
        // Follows the same encrypt, timestamp and sign sequence as checkCallCode, but calls a
        // different endpoint on the same service.
        return mRepositoryManager.obtainRetrofitService(RegisterService.class).checkCallCodePhone(DESUtil.encrypt(mGson.toJson(params)), String.valueOf(timeStamp), RequestUtils.getSign(params, timeStamp));

    }


}
