/*
 * Builds two requests through BaseService from the repository manager: an app version check and a
 * ClauseInfo fetch. Each method serializes its parameter map with Gson, encrypts the JSON with
 * DESUtil, and sends it with the request timestamp as a decimal string plus a RequestUtils
 * signature over the same map and timestamp. Gson and Application are set by field injection and
 * cleared in onDestroy.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.api.service.BaseService;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.model.bean.checkAppVersion;
import com.mitador.ricepon.mvp.my.contract.MySettingContract;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * ================================================
 * <p>设置
 * ================================================
 */
@ActivityScope
public class MySettingModel extends BaseModel implements MySettingContract.Model {
    /**
     * Package-visible so the members injector can assign it directly; it is null before injection
     * and after onDestroy.
     */
    @Inject Gson mGson;
    @Inject Application mApplication;

    @Inject
    public MySettingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<checkAppVersion> checkAppVersion(HashMap<String, Object> params) {
        // Taking the time once keeps the sent timestamp equal to the one inside the signature;
        // with two clock reads they could differ by a millisecond.
        long timestamp = System.currentTimeMillis();

        return mRepositoryManager.obtainRetrofitService(BaseService.class)
                .checkAppVersion(DESUtil.encrypt(mGson.toJson(params))
                        , "" + timestamp
                        , RequestUtils.getSign(params, timestamp));
    }

    @Override
    public Observable<ClauseInfo> getAppClause(HashMap<String, Object> params) {
        long timestamp = System.currentTimeMillis();

        return mRepositoryManager.obtainRetrofitService(BaseService.class)
                .getAppClause(DESUtil.encrypt(mGson.toJson(params))
                        , "" + timestamp
                        , RequestUtils.getSign(params, timestamp));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests made after this throw NullPointerException at mGson.toJson.
        this.mGson = null;
        this.mApplication = null;
    }
}
