/*
 * Sends evaluation requests through EvaluateSercice: one fetches order and comment-label data as
 * Evaluate, the other submits a comment. Both calls serialize the map with the injected Gson and
 * pass the JSON to DESUtil.encrypt. They then add a millisecond timestamp string and a signature
 * that RequestUtils.getSign derives from the same map and timestamp.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.EvaluateContract;
import com.mitador.ricepon.mvp.my.model.api.service.EvaluateSercice;
import com.mitador.ricepon.mvp.my.model.bean.Evaluate;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class EvaluateModel extends BaseModel implements EvaluateContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public EvaluateModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Evaluate> getOrderAndCommentLabel(HashMap<String, Object> hashMap) {
        // The clock is read once so the sent timestamp and the signed one match; 1234567890123 is
        // sent as "1234567890123".
        long systemTime = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(EvaluateSercice.class).getOrderAndCommentLabel(DESUtil.encrypt(mGson.toJson(hashMap)), systemTime + "", RequestUtils.getSign(hashMap, systemTime));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, both request methods throw NullPointerException at mGson.toJson, so none may
        // run past onDestroy.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseRespose> submitComment(HashMap<String, Object> hashMap) {
        long systemTime =System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(EvaluateSercice.class).submitComment(DESUtil.encrypt(mGson.toJson(hashMap)), systemTime+"", RequestUtils.getSign(hashMap, systemTime));
    }
}
