/*
 * Fetches a restaurant's comment summary. The params are turned into JSON through Gson, encrypted
 * with DESUtil, and sent with a timestamp string and a RequestUtils signature. Gson and
 * Application are field-injected after construction and cleared in onDestroy, so requests only
 * work between those two points.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.home.contract.RestaurantEvaluateContract;
import com.mitador.ricepon.mvp.home.model.api.service.RestaurantEvalyateService;
import com.mitador.ricepon.mvp.home.model.bean.ResturantCommentSummary;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 功能说明：评价菜品
 */
@FragmentScope
public class RestaurantEvaluateModel extends BaseModel implements RestaurantEvaluateContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RestaurantEvaluateModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ResturantCommentSummary> getResturantCommentSummary(HashMap<String, Object> params) {
        // One clock reading feeds both the timestamp text and the signature, so the two match; for
        // example 1234 is sent as "1234" and signed as 1234. The signature covers the plain
        // params, not the ciphertext.
        long currentTimeMillis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(RestaurantEvalyateService.class)
                .getResturantCommentSummary(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
