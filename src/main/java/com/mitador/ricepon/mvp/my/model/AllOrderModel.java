/*
 * Fetches the full order list for a fragment-scoped screen. getAllOrderList serialises the
 * parameter map to JSON with Gson, encrypts it with DESUtil, and sends it to OrderService with a
 * millisecond timestamp and a signature from RequestUtils. Gson and Application arrive by field
 * injection after construction. onDestroy clears them, so the model must not issue requests after
 * it is destroyed.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.my.contract.AllOrderContract;
import com.mitador.ricepon.mvp.my.model.api.service.OrderService;
import com.mitador.ricepon.mvp.my.model.bean.OrderInfo2;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class AllOrderModel extends BaseModel implements AllOrderContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public AllOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<OrderInfo2> getAllOrderList(HashMap<String, Object> params) {
        // One timestamp is read once and used both as the sent string and as input to the
        // signature. This keeps the two values consistent for the same call.
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getOrderList(DESUtil.encrypt(mGson.toJson(params)),timestamp+"",
                RequestUtils.getSign(params,timestamp));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
