/*
 * Implements the seat-booking Model by turning a parameter map into a signed request. The map is
 * serialized with Gson and passed through DESUtil.encrypt. The result goes with the current time
 * and a sign from RequestUtils.getSign to BookSeatService, obtained from the repository manager.
 * Gson and Application are field-injected after construction and cleared in onDestroy.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.home.contract.BookSeatContract;
import com.mitador.ricepon.mvp.home.model.api.service.BookSeatService;
import com.mitador.ricepon.mvp.home.model.bean.BookDoBooking;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatPeriod;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class BookSeatModel extends BaseModel implements BookSeatContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BookSeatModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BookSeatPeriod> getBookTime(HashMap<String, Object> hashMap) {
        String encrypt = DESUtil.encrypt(mGson.toJson(hashMap));
        // One clock reading feeds both the requestTime string and the sign, so the two match; for
        // reqTime 12345, requestTime is "12345" and getSign also gets 12345.
        long reqTime = System.currentTimeMillis();
        String requestTime = "" + reqTime;
        String sign = RequestUtils.getSign(hashMap, reqTime);

        return mRepositoryManager.obtainRetrofitService(BookSeatService.class)
                .getBookTime(encrypt, requestTime, sign);
    }

    @Override
    public Observable<BookDoBooking> doBookings(HashMap<String, Object> hashMap) {
        String encrypt = DESUtil.encrypt(mGson.toJson(hashMap));
        long reqTime = System.currentTimeMillis();
        String requestTime = "" + reqTime;
        String sign = RequestUtils.getSign(hashMap, reqTime);

        return mRepositoryManager.obtainRetrofitService(BookSeatService.class)
                .doBookings(encrypt, requestTime, sign);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With mGson null, mGson.toJson would throw, so neither request method may run on this
        // instance after onDestroy.
        this.mGson = null;
        this.mApplication = null;
    }
}
