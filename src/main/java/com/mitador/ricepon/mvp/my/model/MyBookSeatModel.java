/*
 * Handles the user's seat bookings over BookSeatService: it deletes bookings and lists all of them
 * as MyBookSeat. Deletion serializes the map with the injected Gson, encrypts the JSON with
 * DESUtil.encrypt, and sends it with a millisecond timestamp string and a RequestUtils.getSign
 * signature over the same map and timestamp. Listing forwards a caller-built RequestBody as is.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.model.api.service.BookSeatService;
import com.mitador.ricepon.mvp.my.contract.MyBookSeatContract;
import com.mitador.ricepon.mvp.my.model.bean.MyBookSeat;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class MyBookSeatModel extends BaseModel implements MyBookSeatContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MyBookSeatModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseRespose> deleteBooks(HashMap<String, Object> hashMap) {
        // One clock read feeds both the timestamp argument and the signature, so the two always
        // agree.
        long systemTime = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(BookSeatService.class).deleteBooks(DESUtil.encrypt(mGson.toJson(hashMap)), systemTime+"", RequestUtils.getSign(hashMap, systemTime));
    }

    @Override
    public Observable<MyBookSeat> getAllBookings(RequestBody requestBody) {
        // No Gson, timestamp or signature is added here; the caller owns the whole body.
        return mRepositoryManager.obtainRetrofitService(BookSeatService.class).getAllBookings(requestBody);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
