/*
 * Fragment-scoped model that loads restaurant details and a maximum booking size from two separate
 * Retrofit services. Both methods serialize the map with the injected Gson and encrypt it with
 * DESUtil. They send it with a millisecond timestamp string and a RequestUtils.getSign signature
 * over the plain map and that timestamp. onDestroy drops the injected Gson and Application.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.home.contract.RestaurantDetailsContract;
import com.mitador.ricepon.mvp.home.model.api.service.BookSeatService;
import com.mitador.ricepon.mvp.home.model.api.service.RestaurantDetailsService;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatMaxSize;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class RestaurantDetailsModel extends BaseModel implements RestaurantDetailsContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;


    @Inject
    public RestaurantDetailsModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BookSeatMaxSize> getBookSeatMaxSize(HashMap<String, Object> map) {
        // Reading the clock once keeps the sent timestamp and the signed one equal; for example,
        // 1234 is sent as "1234" and signed as 1234.
        long timestamp = System.currentTimeMillis();
        // The contract method getBookSeatMaxSize maps to getBookMaxSize on BookSeatService.
        return mRepositoryManager.obtainRetrofitService(BookSeatService.class)
                .getBookMaxSize(DESUtil.encrypt(mGson.toJson(map)), "" + timestamp, RequestUtils.getSign(map, timestamp));

    }

    @Override
    public Observable<RestaurantDetails> getRestaurantById(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(RestaurantDetailsService.class)
                .getRestaurantById(DESUtil.encrypt(mGson.toJson(map)), "" + timestamp, RequestUtils.getSign(map, timestamp));
    }


    @Override
    public void onDestroy() {
        // The fields are cleared after the base cleanup, so both request methods fail on the null
        // mGson if they are called afterwards.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
