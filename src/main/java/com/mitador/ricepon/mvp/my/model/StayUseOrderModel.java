/*
 * Requests an order list as OrderInfo2 from OrderService.getOrderList, sending the parameter map
 * as JSON encrypted through DESUtil along with a millisecond timestamp and a RequestUtils
 * signature over the map and that timestamp. The model is fragment-scoped; Gson comes by field
 * injection after the constructor and is cleared in onDestroy.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.my.contract.StayUseOrderContract;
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
public class StayUseOrderModel extends BaseModel implements StayUseOrderContract.Model {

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
    public StayUseOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<OrderInfo2> getStayUseOrderList(HashMap<String, Object> hashMap) {
        // Taking the time once keeps the timestamp argument and the signature input equal.
        long millTime = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OrderService.class).getOrderList(DESUtil.encrypt(mGson.toJson(hashMap)), millTime + "", RequestUtils.getSign(hashMap, millTime));
    }

}
