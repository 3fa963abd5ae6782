/*
 * Calls TakeawayService.checkOrderLimit with the parameter map as DESUtil-encrypted JSON, a
 * millisecond timestamp and a RequestUtils signature, and returns the answer as
 * CheckTakeawayOrderLimit. It is activity-scoped; the repository manager comes through the
 * constructor and Gson by later field injection, which checkOrderLimit needs.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.my.contract.TakeawayAreaWebActivityContract;
import com.mitador.ricepon.mvp.takefood.model.api.service.TakeawayService;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class TakeawayAreaWebActivityModel extends BaseModel implements TakeawayAreaWebActivityContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;


    /**
     * After this, checkOrderLimit throws NullPointerException at mGson.toJson, so no request may
     * follow teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    @Inject
    public TakeawayAreaWebActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<CheckTakeawayOrderLimit> checkOrderLimit(HashMap<String, Object> hashMap) {
        long millTime = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class).checkOrderLimit(DESUtil.encrypt(mGson.toJson(hashMap)), millTime + "", RequestUtils.getSign(hashMap, millTime));
    }

}
