/*
 * Provides the launch screen's startup requests: app settings for a sequence id, the app clause,
 * the login platform configuration and the country list. getSettingSection and getCountryList call
 * FlatbedLoginService directly, with no encryption or signing. getAppClause and getFlatvbedConfig
 * send params as DES-encrypted JSON with a timestamp and a RequestUtils signature. Gson and
 * Application are field-injected and released in onDestroy.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.api.service.BaseService;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.home.contract.WelcomeContract;
import com.mitador.ricepon.mvp.login.model.api.service.FlatbedLoginService;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.model.bean.FlatvbedLoginResult;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.entity.APPConfigureInfo;
import com.joe.ricepon.http.StatusBean;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 功能说明：启动页
 */
@ActivityScope
public class WelcomeModel extends BaseModel implements WelcomeContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;


    @Inject
    public WelcomeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<StatusBean<List<APPConfigureInfo>>> getSettingSection(String seqUUID) {
        // seqUUID goes out as given, with no timestamp or signature, and mGson is not used.
        return mRepositoryManager.obtainRetrofitService(FlatbedLoginService.class)
                .getSettingSection(seqUUID);
    }

    @Override
    public Observable<ClauseInfo> getAppClause(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        // One clock reading supplies both the timestamp text and the signature input; for example
        // 1234 is sent as "1234" and signed as 1234. The signature is over the plain map.
        return mRepositoryManager.obtainRetrofitService(BaseService.class)
                .getAppClause(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<FlatvbedLoginResult> getFlatvbedConfig(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        // Uses the same FlatbedLoginService as the unsigned calls but follows the encrypted,
        // signed path.
        return mRepositoryManager.obtainRetrofitService(FlatbedLoginService.class)
                .getFlatvbedConfig(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public Observable<StatusBean<List<CountryBean>>> getCountryList() {
        // Takes no parameters, so there is nothing to encrypt or sign.
        return mRepositoryManager.obtainRetrofitService(FlatbedLoginService.class)
                .getCountryList();
    }
}
