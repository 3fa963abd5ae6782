/*
 * Builds the two queuing requests, one fetching a MyQueuing result and one deleting a queue entry.
 * Each method turns its parameter map into JSON with Gson, encrypts it with DESUtil, and passes it
 * to the same-named QueuingService call from the repository manager, along with a millisecond
 * timestamp and a RequestUtils signature. Gson and Application are injected into fields after
 * construction.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.contract.MyQueuingContract;
import com.mitador.ricepon.mvp.my.model.api.service.QueuingService;
import com.mitador.ricepon.mvp.my.model.bean.MyQueuing;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class MyQueuingModel extends BaseModel implements MyQueuingContract.Model {

    @Inject Application mApplication;
    @Inject  Gson mGson;

    @Inject
    public MyQueuingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MyQueuing> getMyQueuing(HashMap<String, Object> params) {
        // One clock read feeds both the timestamp argument and getSign, so the two always agree.
        long timestamp = System.currentTimeMillis();

        return mRepositoryManager.obtainRetrofitService(QueuingService.class)
                .getMyQueuing(DESUtil.encrypt(mGson.toJson(params))
                        , "" + timestamp
                        , RequestUtils.getSign(params, timestamp));
    }

    @Override
    public Observable<BaseRespose2> deleteQueue(HashMap<String, Object> params) {
        long timestamp = System.currentTimeMillis();

        return mRepositoryManager.obtainRetrofitService(QueuingService.class)
                .deleteQueue(DESUtil.encrypt(mGson.toJson(params))
                        , "" + timestamp
                        , RequestUtils.getSign(params, timestamp));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the fields ends the model's use; a request after onDestroy fails with
        // NullPointerException on mGson.
        this.mGson = null;
        this.mApplication = null;
    }
}
