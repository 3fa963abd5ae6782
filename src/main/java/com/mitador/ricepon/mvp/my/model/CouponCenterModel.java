/*
 * Handles the coupon-centre data for an activity-scoped screen through CouponCenterService.
 * findReceiveCouponList and updateReceiveCoupon build requests the same way: the parameter map is
 * serialised to JSON with Gson, encrypted with DESUtil, and sent with a millisecond timestamp
 * string and a signature from RequestUtils. Gson and Application are field-injected after
 * construction and released in onDestroy. Neither request method may run after the model is
 * destroyed.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.CouponCenterContract;
import com.mitador.ricepon.mvp.my.model.api.service.CouponCenterService;
import com.mitador.ricepon.mvp.my.model.bean.ReceiveCouponList;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class CouponCenterModel extends BaseModel implements CouponCenterContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public CouponCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ReceiveCouponList> findReceiveCouponList(HashMap<String, Object> params) {
        // The timestamp is captured once so the string sent and the one used for signing are
        // identical. For example, 1700000000000 is sent as "1700000000000" and also passed to
        // getSign.
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(CouponCenterService.class).findReceiveCouponList(
                DESUtil.encrypt(mGson.toJson(params)),timestamp+"",RequestUtils.getSign(params,timestamp));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseRespose> updateReceiveCoupon(HashMap<String, Object> params) {
        // Reads its own timestamp, independent of any earlier list request. The signature
        // therefore always matches this call's parameters and time.
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(CouponCenterService.class).updateReceiveCoupon(
                DESUtil.encrypt(mGson.toJson(params)),timestamp+"",RequestUtils.getSign(params,timestamp));
    }
}
