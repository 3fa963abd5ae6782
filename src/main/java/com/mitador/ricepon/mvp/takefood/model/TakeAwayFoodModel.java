/*
 * Serves the FetchSelfFood contract with three requests: app clause text through BaseService, plus
 * order data and order submission through FetchSelfFoodService. Every method reads one millisecond
 * timestamp. It then JSON-encodes the params with the injected Gson, encrypts the result with
 * DESUtil, and sends the ciphertext, the timestamp string and RequestUtils.getSign(params, time)
 * together. Use follows a fixed order: fields injected, requests made, then onDestroy, which nulls
 * the Gson.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.api.service.BaseService;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.home.model.bean.sumbitTakeawayResult;
import com.mitador.ricepon.mvp.takefood.contract.FetchSelfFoodContract;
import com.mitador.ricepon.mvp.takefood.model.api.service.FetchSelfFoodService;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class TakeAwayFoodModel extends BaseModel implements FetchSelfFoodContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public TakeAwayFoodModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ClauseInfo> getAppClause(HashMap<String, Object> params) {
        // One clock read feeds both the time argument and the signature, so the two always
        // describe the same moment.
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(BaseService.class).getAppClause(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public Observable<TakeawayOrderData> getComfirmTakeawayOrderData(HashMap<String, Object> params) {
        long time = System.currentTimeMillis();
        // Has the same method name as in ComfirmTakeawayOrderModel but is bound to
        // FetchSelfFoodService, so the two models call different service interfaces.
        return mRepositoryManager.obtainRetrofitService(FetchSelfFoodService.class).getComfirmTakeawayOrderData(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public Observable<sumbitTakeawayResult> submitOrder(HashMap<String, Object> params) {
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(FetchSelfFoodService.class).submitOrder(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
