/*
 * Runs two login requests through LoginService. login unpacks phone, password and countryId from
 * the map as separate strings. otherLogin serialises the whole map with Gson, passes it through
 * DESUtil.encrypt, and adds a millisecond timestamp and a signature from RequestUtils.getSign.
 * onDestroy nulls the injected Gson that otherLogin needs.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.login.contract.LoginContract;
import com.mitador.ricepon.mvp.login.model.api.service.LoginService;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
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
public class LoginModel extends BaseModel implements LoginContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<StatusBean<MemberInfoBean>> login(HashMap<String, Object> map) {
        // String.valueOf turns a missing key into the text "null", so a map without countryId
        // sends "null" for it; any other keys in the map are dropped.
        return mRepositoryManager.obtainRetrofitService(LoginService.class)
                .login(String.valueOf(map.get("phone")), String.valueOf(map.get("password")),
                        String.valueOf(map.get("countryId")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<MemberInfoBean> otherLogin(HashMap<String, Object> map) {
        // The same timestamp value is both sent and signed, so the two cannot drift apart; this
        // must run before onDestroy clears mGson.
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(LoginService.class)
                .otherLogin(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map,timestamp));
    }
}
