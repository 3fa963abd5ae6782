/*
 * Serves the scan-to-order screen with four requests: fetching the scanned order list, loading
 * restaurant details, unbinding the QR code and calling a waiter. Three go to
 * ScanCodeOrderService, and the restaurant lookup goes to RestaurantDetailsService. Every method
 * serializes params with Gson, encrypts the JSON with DESUtil, and sends it with a timestamp
 * string and a RequestUtils signature. Gson and Application are field-injected and cleared in
 * onDestroy.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.contract.ScanCodeOrderContract;
import com.mitador.ricepon.mvp.home.model.api.service.RestaurantDetailsService;
import com.mitador.ricepon.mvp.home.model.api.service.ScanCodeOrderService;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 功能说明：扫码点餐模块
 */
@FragmentScope
public class ScanCodeOrderModel extends BaseModel implements ScanCodeOrderContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ScanCodeOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * After this the model cannot send requests, since each method needs mGson.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ScanOrder> getScanOrderList(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        // The timestamp and the signature come from one clock reading; for example 1234 is sent as
        // "1234" and signed as 1234, so the two agree within the call. The signature is taken over
        // the unencrypted map.
        return mRepositoryManager.obtainRetrofitService(ScanCodeOrderService.class)
                .getScanOrderList(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public Observable<RestaurantDetails> getRestaurantById(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        // Uses RestaurantDetailsService instead of ScanCodeOrderService; the encoding and signing
        // are unchanged.
        return mRepositoryManager.obtainRetrofitService(RestaurantDetailsService.class)
                .getRestaurantById(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public Observable<BaseRespose> unbundingQrcode(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(ScanCodeOrderService.class)
                .unbundingQrcode(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public Observable<BaseRespose> callWaiter(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        // Each call reads the clock anew, so two quick calls still carry their own timestamp and
        // signature.
        return mRepositoryManager.obtainRetrofitService(ScanCodeOrderService.class)
                .callWaiter(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }
}
