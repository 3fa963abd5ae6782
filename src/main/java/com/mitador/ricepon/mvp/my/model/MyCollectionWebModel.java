/*
 * Issues three requests for the collection web screen, each on a different Retrofit service: an
 * order-limit check on TakeawayService, a maximum booking size on BookSeatService, and a
 * restaurant code scan on ScanCodeOrderService. All three serialize the parameter map with the
 * injected Gson and encrypt the JSON with DESUtil.encrypt. Each sends it with a millisecond
 * timestamp string and a RequestUtils.getSign signature computed from the same map and timestamp.
 * Gson is cleared in onDestroy, so no request may start after it.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.home.model.api.service.BookSeatService;
import com.mitador.ricepon.mvp.home.model.api.service.ScanCodeOrderService;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatMaxSize;
import com.mitador.ricepon.mvp.my.contract.MyCollectionWebContract;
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
public class MyCollectionWebModel extends BaseModel implements MyCollectionWebContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MyCollectionWebModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CheckTakeawayOrderLimit> checkOrderLimit(HashMap<String, Object> hashMap) {
        long systemTime = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class).checkOrderLimit(DESUtil.encrypt(mGson.toJson(hashMap)), systemTime + "", RequestUtils.getSign(hashMap, systemTime));
    }

    @Override
    public Observable<BookSeatMaxSize> getBookSeatMaxSize(HashMap<String, Object> hashMap) {
        long systemTime = System.currentTimeMillis();
        // The interface method is named getBookMaxSize, not getBookSeatMaxSize, when looking it up
        // on BookSeatService.
        return mRepositoryManager.obtainRetrofitService(BookSeatService.class).getBookMaxSize(DESUtil.encrypt(mGson.toJson(hashMap)), systemTime + "", RequestUtils.getSign(hashMap, systemTime));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<Object> scanRestaurantCode(HashMap<String, Object> hashMap) {
        long systemTime = System.currentTimeMillis();
        // The result carries no specific bean type, so callers receive the response only as Object
        // and must inspect it themselves.
        return mRepositoryManager.obtainRetrofitService(ScanCodeOrderService.class).scanRestaurantCode(DESUtil.encrypt(mGson.toJson(hashMap)), systemTime + "", RequestUtils.getSign(hashMap, systemTime));
    }
}
