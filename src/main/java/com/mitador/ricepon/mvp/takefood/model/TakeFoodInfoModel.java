/*
 * Handles the order-detail screen's two calls: one queries an order's info and one updates its
 * state, both through FetchSelfOrderInfoService. Each call serializes the params map with the
 * injected Gson and encrypts it with DESUtil. It then sends the ciphertext with a millisecond
 * timestamp string and the RequestUtils.getSign result computed from the same params and
 * timestamp. mGson must be set before either call, and onDestroy clears it.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.takefood.contract.TakeFoodInfoContract;
import com.mitador.ricepon.mvp.takefood.model.api.service.FetchSelfOrderInfoService;
import com.mitador.ricepon.mvp.takefood.model.bean.CancelOrderBean;
import com.mitador.ricepon.mvp.takefood.model.bean.FetchSelfOrderInfoBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class TakeFoodInfoModel extends BaseModel implements TakeFoodInfoContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public TakeFoodInfoModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<FetchSelfOrderInfoBean> queryOrder(HashMap<String, Object> params) {
        // The interface method is queryOrder, but the service method called is queryOrderInfo.
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(FetchSelfOrderInfoService.class).queryOrderInfo(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public Observable<CancelOrderBean> updateOrderState(HashMap<String, Object> params) {
        // Computed once so the signature and the time argument match.
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(FetchSelfOrderInfoService.class).updateOrderState(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
