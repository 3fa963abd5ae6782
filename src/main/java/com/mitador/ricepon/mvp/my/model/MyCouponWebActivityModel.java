/*
 * Builds the two coupon requests for a coupon web screen. Each method serializes its parameter map
 * to JSON with Gson, encrypts that text with DESUtil, and passes it to the matching
 * CouponCenterService call from the repository manager, together with a millisecond timestamp and
 * a signature from RequestUtils. Gson and Application arrive by field injection after
 * construction, and onDestroy clears them.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.membercard.model.bean.BatchExchangeCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon2;
import com.mitador.ricepon.mvp.my.contract.MyCouponWebActivityContract;
import com.mitador.ricepon.mvp.my.model.api.service.CouponCenterService;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class MyCouponWebActivityModel extends BaseModel implements MyCouponWebActivityContract.Model {
    @Inject   Gson mGson;
    @Inject   Application mApplication;

    @Inject
    public MyCouponWebActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    @Override
    public Observable<ExchangeCoupon2> findCouponByNo(HashMap<String, Object> params) {
        // Reading the clock once keeps the timestamp string that is sent equal to the one fed into
        // the signature; two separate reads could differ by a millisecond.
        long timestamp = System.currentTimeMillis();

        return mRepositoryManager.obtainRetrofitService(CouponCenterService.class)
                .findCouponByNo(DESUtil.encrypt(mGson.toJson(params))
                        , "" + timestamp
                        , RequestUtils.getSign(params, timestamp));
    }

    @Override
    public Observable<BatchExchangeCoupon> exchangeById(HashMap<String, Object> params) {
        long timestamp = System.currentTimeMillis();

        return mRepositoryManager.obtainRetrofitService(CouponCenterService.class)
                .exchangeById(DESUtil.encrypt(mGson.toJson(params))
                        , "" + timestamp
                        , RequestUtils.getSign(params, timestamp));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, mGson is null, so any later request throws NullPointerException at toJson;
        // call the request methods only before onDestroy.
        this.mGson = null;
        this.mApplication = null;
    }
}
