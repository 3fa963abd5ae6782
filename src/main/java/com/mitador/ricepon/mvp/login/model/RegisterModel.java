/*
 * Data layer for registration and phone binding. Each method obtains a Retrofit service from the
 * repository manager and returns its Observable unsubscribed. The verify-code requests serialize
 * the map to JSON with the injected Gson, encrypt it with DESUtil and sign the map with a single
 * timestamp. The other requests pass their maps or strings straight through. register first
 * flattens a RegisterReqBean into a string map.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.login.contract.RegisterContract;
import com.mitador.ricepon.mvp.login.model.api.service.LoginService;
import com.mitador.ricepon.mvp.login.model.api.service.RegisterService;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.model.bean.RegisterReqBean;
import com.mitador.ricepon.mvp.my.model.bean.VerifyCode;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.http.StatusBean;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class RegisterModel extends BaseModel implements RegisterContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RegisterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The clock is read once, so the timestamp sent and the one given to getSign are the same
     * value; this needs mGson, which is null after onDestroy.
     */
    @Override
    public Observable<VerifyCode> getVerifyCode(HashMap<String, Object> params) {
        long timeStamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(RegisterService.class).getVerifyCode(DESUtil.encrypt(mGson.toJson(params)), String.valueOf(timeStamp), RequestUtils.getSign(params, timeStamp));
    }

    @Override
    public Observable<VerifyCode> getVerifyCodeForOther(HashMap<String, Object> params) {
        long timeStamp = System.currentTimeMillis();
        // Uses the same encrypt and sign steps as getVerifyCode, with only the endpoint differing.
        return mRepositoryManager.obtainRetrofitService(RegisterService.class).getVerifyCodeForOther(DESUtil.encrypt(mGson.toJson(params)), String.valueOf(timeStamp), RequestUtils.getSign(params, timeStamp));
    }

    @Override
    public Observable<StatusBean<MemberInfoBean>> thirdBindPhone(HashMap<String, String> params) {
        // The string map goes through unencrypted and unsigned.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).thirdBindPhone(params);
    }

    @Override
    public Observable<StatusBean<Object>> thirdCheckPhone(String phone, String countryId, String code) {
        // Phone, countryId and code are sent as separate arguments in that order.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).thirdCheckPhone(phone, countryId, code);
    }

    @Override
    public Observable<StatusBean<Object>> getCaptchaThirdLogin(HashMap<String, Object> params) {
        return mRepositoryManager.obtainRetrofitService(RegisterService.class).getCaptchaThirdLogin(params);

    }

    @Override
    public Observable<StatusBean<MemberInfoBean>> register(RegisterReqBean bean) {
        // Copies the eight bean fields into a string map under the key names the register endpoint
        // takes.
        HashMap<String, String> maps = new HashMap<>(8);
        maps.put("phone", bean.getPhone());
        maps.put("password", bean.getPassword());
        maps.put("countryId", bean.getCountryId());
        maps.put("memberName", bean.getMemberName());
        maps.put("birthday", bean.getBirthday());
        maps.put("email", bean.getEmail());
        // Whatever getSex returns is turned into text, so 1 is sent as "1"; the other getters are
        // stored as they are, including null.
        maps.put("sex", String.valueOf(bean.getSex()));
        maps.put("code", bean.getCode());
        return this.mRepositoryManager.obtainRetrofitService(RegisterService.class).register(maps);
    }


}
