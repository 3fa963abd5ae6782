/*
 * Sends the takeaway restaurant-list requests and returns each reply as an RxJava Observable.
 * Every request method takes the same path. The injected Gson turns the caller's map into JSON,
 * DESUtil.encrypt transforms that JSON, and the result is sent as args. The request also carries
 * the current time and a sign value that RequestUtils.getSign computes from the same map and time.
 * The Retrofit TakeawayService proxy is fetched from the repository manager on each call. Gson
 * must be injected before the first request, and onDestroy ends its use.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.takefood.contract.TakewayRestaurantListContract;
import com.mitador.ricepon.mvp.takefood.model.api.service.TakeawayService;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.mitador.ricepon.mvp.takefood.model.bean.MemberAddressResult;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayRestaurant;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class TakewayRestaurantListModel extends BaseModel implements TakewayRestaurantListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    @Inject
    public TakewayRestaurantListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CheckTakeawayOrderLimit> checkOrderLimit(HashMap<String, Object> map) {
        // The time is read once so that the time string and the getSign input hold the same value;
        // a time of 12345 is sent as "12345".
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class)
                .checkOrderLimit(DESUtil.encrypt(mGson.toJson(map)), time + "", RequestUtils.getSign(map, time));
    }

    @Override
    public Observable<TakeawayDeliveryFee> queryDeliveryFee(HashMap<String, Object> map) {
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class)
                .queryDeliveryFee(DESUtil.encrypt(mGson.toJson(map)), time + "", RequestUtils.getSign(map, time));
    }

    @Override
    public Observable<TakeawayRestaurant> getRestaurantNew(HashMap<String, Object> map) {
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class)
                .getRestaurantNew(DESUtil.encrypt(mGson.toJson(map)), time + "", RequestUtils.getSign(map, time));
    }

    @Override
    public Observable<MemberAddressResult> getMemberAddress(HashMap<String, Object> map) {
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class)
                .getMemberAddress(DESUtil.encrypt(mGson.toJson(map)), time + "", RequestUtils.getSign(map, time));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, every request method throws NullPointerException at mGson.toJson, so the
        // model must not be used after onDestroy.
        this.mGson = null;
        this.mApplication = null;
    }
}
