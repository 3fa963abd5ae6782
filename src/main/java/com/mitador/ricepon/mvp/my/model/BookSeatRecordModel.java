/*
 * Handles the booking-record data for a fragment-scoped screen through BookSeatService.
 * getAllBookings forwards a RequestBody already built by the caller, unchanged. deleteBooks builds
 * its own request: the parameter map is serialised with Gson and encrypted by DESUtil, then sent
 * with a millisecond timestamp and a RequestUtils signature. The injected Gson is needed only by
 * deleteBooks. onDestroy releases both injected fields.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.model.api.service.BookSeatService;
import com.mitador.ricepon.mvp.my.contract.BookSeatRecordContract;
import com.mitador.ricepon.mvp.my.model.bean.MyBookSeat;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.RequestBody;

@FragmentScope
public class BookSeatRecordModel extends BaseModel implements BookSeatRecordContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public BookSeatRecordModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MyBookSeat> getAllBookings(RequestBody body) {
        // No encryption, timestamp or signature is added here, so the caller is responsible for
        // preparing the body in the form the service expects.
        return mRepositoryManager.obtainRetrofitService(BookSeatService.class).getAllBookings(body);
    }

    @Override
    public Observable<BaseRespose> deleteBooks(HashMap<String, Object> params) {
        // The same timestamp value feeds both the sent parameter and the signature, so they agree
        // for this request.
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(BookSeatService.class).deleteBooks(DESUtil.encrypt(mGson.toJson(params)), timestamp+"",
                RequestUtils.getSign(params,timestamp));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
