/*
 * Provides the order-confirmation screen's four network calls: order data, member addresses,
 * delivery fee and order submission. Each method reads the clock once, turns the params map into
 * JSON with the injected Gson, encrypts it with DESUtil, and passes the ciphertext to a Retrofit
 * service from the repository manager. The timestamp string and RequestUtils.getSign(params, time)
 * are sent with it. Order data and submission use ComfirmTakeawayOrderService, while addresses and
 * delivery fee use TakeawayService. mGson must be injected before any request, and onDestroy
 * clears it.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.home.model.bean.sumbitTakeawayResult;
import com.mitador.ricepon.mvp.takefood.contract.ComfirmTakeawayOrderContract;
import com.mitador.ricepon.mvp.takefood.model.api.service.ComfirmTakeawayOrderService;
import com.mitador.ricepon.mvp.takefood.model.api.service.TakeawayService;
import com.mitador.ricepon.mvp.takefood.model.bean.MemberAddressResult;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class ComfirmTakeawayOrderModel extends BaseModel implements ComfirmTakeawayOrderContract.Model {
    /**
     * Set by ComfirmTakeawayOrderModel_MembersInjector after the constructor runs, so it is still
     * null inside the constructor.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ComfirmTakeawayOrderModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<TakeawayOrderData> getComfirmTakeawayOrderData(HashMap<String, Object> params) {
        // Read once so the time argument and the signature input are the same value; reading the
        // clock twice could give values a millisecond apart.
        long time = System.currentTimeMillis();
        // time + "" writes the long as decimal digits, so a value of 42 becomes "42".
        return mRepositoryManager.obtainRetrofitService(ComfirmTakeawayOrderService.class).getComfirmTakeawayOrderData(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public Observable<MemberAddressResult> getMemberAddress(HashMap<String, Object> params) {
        long time = System.currentTimeMillis();
        // Uses TakeawayService rather than ComfirmTakeawayOrderService, the same interface
        // queryDeliveryFee uses.
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class)
                .getMemberAddress(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public Observable<sumbitTakeawayResult> submitOrder(HashMap<String, Object> params) {
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(ComfirmTakeawayOrderService.class).submitOrder(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public Observable<TakeawayDeliveryFee> queryDeliveryFee(HashMap<String, Object> params) {
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class).queryDeliveryFee(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
