/*
 * Loads a list of orders as OrderInfo2 by calling OrderService.getOrderList with the parameter map
 * encrypted as JSON through DESUtil, a millisecond timestamp and a RequestUtils signature.
 * StayPayOrderModel and StayUseOrderModel call the same endpoint in the same way, so only the
 * map's contents set which orders come back. The model is fragment-scoped, and its Gson field must
 * be injected before the request method runs.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.my.contract.StayEvaluationOrVoteOrderContract;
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
public class StayEvaluationOrVoteOrderModel extends BaseModel implements StayEvaluationOrVoteOrderContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;


    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    @Inject
    public StayEvaluationOrVoteOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<OrderInfo2> getStayEvaluationOrVoteOrderList(HashMap<String, Object> hashMap) {
        long millTime = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getOrderList(DESUtil.encrypt(mGson.toJson(hashMap)), millTime + "", RequestUtils.getSign(hashMap, millTime));
    }

}
