/*
 * Implements the guide video Model by obtaining Retrofit services from the repository manager and
 * returning their Observables unchanged, so subscribing and scheduling are left to the caller.
 * Gson and Application arrive by field injection after construction, and onDestroy clears them
 * again.
 */
package com.mitador.ricepon.mvp.guidance.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.guidance.contract.GuideVideoContract;
import com.mitador.ricepon.mvp.guidance.model.api.service.GuideVideoService;
import com.mitador.ricepon.mvp.guidance.model.bean.CheckUpdateBean;
import com.mitador.ricepon.mvp.home.model.api.service.AdService;
import com.mitador.ricepon.mvp.home.model.bean.AdBean;
import com.mitador.ricepon.mvp.login.model.api.service.FlatbedLoginService;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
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
public class GuideVideoModel extends BaseModel implements GuideVideoContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public GuideVideoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CheckUpdateBean> checkAppVersion(HashMap<String, Object> params) {
        // One timestamp is captured and reused, so the time field and the signature are built from
        // the same value; the params map is JSON-encoded with Gson and DES-encrypted for the body,
        // while RequestUtils.getSign receives the plain map.
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(GuideVideoService.class)
                .checkAppVersion(DESUtil.encrypt(mGson.toJson(params)),
                        time + "",
                        RequestUtils.getSign(params, time));
    }

    @Override
    public Observable<StatusBean<AdBean>> getByEventTypeId() {
        // Always requests event type 1.
        return mRepositoryManager.obtainRetrofitService(AdService.class)
                .getByEventTypeId(1);
    }

    @Override
    public Observable<StatusBean<List<CountryBean>>> getCountryList() {
        return mRepositoryManager.obtainRetrofitService(FlatbedLoginService.class)
                .getCountryList();
    }


    /**
     * After this, mGson is null, so a later checkAppVersion call would throw NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

}
