/*
 * Serves the password-reset screen by forwarding calls to three Retrofit services from the
 * repository manager: LoginService for the reset, FlatbedLoginService for the country list and
 * RegisterService for the verification code. Only getVerifyCode reshapes its input, unpacking five
 * map entries into separate string arguments. onDestroy clears the injected Gson and Application.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.mitador.ricepon.mvp.login.contract.ForgetPwdContract;
import com.mitador.ricepon.mvp.login.model.api.service.FlatbedLoginService;
import com.mitador.ricepon.mvp.login.model.api.service.LoginService;
import com.mitador.ricepon.mvp.login.model.api.service.RegisterService;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.my.model.bean.VerifyCode;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@ActivityScope
public class ForgetPwdModel extends BaseModel implements ForgetPwdContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ForgetPwdModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<StatusBean<Object>> forgetPwd(HashMap<String, String> map) {
        // Passes the caller's map through as is; no keys are added or renamed here.
        return mRepositoryManager.obtainRetrofitService(LoginService.class).forgetPwd(map);
    }

    @Override
    public Observable<StatusBean<java.util.List<com.mitador.ricepon.mvp.login.model.bean.CountryBean>>> getCountryList() {
        return mRepositoryManager.obtainRetrofitService(FlatbedLoginService.class).getCountryList();
    }

    @Override
    public Observable<VerifyCode> getVerifyCode(HashMap<String, Object> map) {
        // Each value goes through String.valueOf, so a missing key is sent as the text "null"
        // rather than causing a failure; for example, a map without smsType sends smsType as
        // "null". Entries other than these five keys are ignored.
        return mRepositoryManager.obtainRetrofitService(RegisterService.class)
                .getVerifyCode(String.valueOf(map.get("phone")), String.valueOf(map.get("type")),
                        String.valueOf(map.get("smsType")), String.valueOf(map.get("languageId")),
                        String.valueOf(map.get("countryId")));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
