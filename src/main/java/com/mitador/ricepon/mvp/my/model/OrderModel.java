/*
 * Wraps three OrderService calls as Observables: status update, order list and order code lookup.
 * The first and last are built exactly like the same methods in OrderDetailWebModel. Each call
 * serialises the map with the injected Gson, passes the JSON through DESUtil.encrypt, and sends it
 * with a millisecond timestamp string and the RequestUtils.getSign result for that map and
 * timestamp. mGson is set by field injection after construction and cleared in onDestroy.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.OrderContract;
import com.mitador.ricepon.mvp.my.model.api.service.OrderService;
import com.mitador.ricepon.mvp.my.model.bean.OrderInfo2;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class OrderModel extends BaseModel implements OrderContract.Model {
    /**
     * Every method here reads this field, so each one throws if called before injection or after
     * onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public OrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseRespose> updateOrderStatus(HashMap<String, Object> map) {
        // The clock is read once so the timestamp text and the getSign input agree; millis 1234 is
        // sent as "1234".
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .updateOrderStatus(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<OrderInfo2> getOrderList(HashMap<String, Object> map) {
        // getSign receives the original map, while the body carries its encrypted JSON. An empty
        // map still sends "{}" through DESUtil.encrypt.
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .getOrderList(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<ScanOrderResult> findOrderCode(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OrderService.class)
                .findOrderCode(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public void onDestroy() {
        // After this the model cannot build any request, because all three methods need mGson.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
