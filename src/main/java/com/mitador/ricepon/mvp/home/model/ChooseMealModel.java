/*
 * Implements the meal-choosing Model with four calls that share one request recipe. Each
 * serializes the parameter map with Gson and encrypts it with DESUtil.encrypt. It then takes the
 * current time, computes a sign with RequestUtils.getSign from the map and that time, and passes
 * all three to a Retrofit service from the repository manager. Each call targets its own service
 * interface: FoodFineItemService, ScanCodeOrderService, ChooseMealService or TakeawayService. The
 * model is fragment-scoped, and its injected Gson and Application are cleared in onDestroy.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.home.contract.ChooseMealContract;
import com.mitador.ricepon.mvp.home.model.api.service.ChooseMealService;
import com.mitador.ricepon.mvp.home.model.api.service.FoodFineItemService;
import com.mitador.ricepon.mvp.home.model.api.service.ScanCodeOrderService;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.mitador.ricepon.mvp.takefood.model.api.service.TakeawayService;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class ChooseMealModel extends BaseModel implements ChooseMealContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ChooseMealModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<FoodFineItem> getFoodFineItemData(HashMap<String, Object> hashMap) {
        // The payload is the encrypted JSON of the map, while the sign is computed from the map
        // itself plus the timestamp.
        String encrypt = DESUtil.encrypt(mGson.toJson(hashMap));
        long reqTime = System.currentTimeMillis();
        // requestTime is the decimal string of reqTime, for example 12345 becomes "12345", and the
        // same reqTime goes into the sign so the sent and signed times match.
        String requestTime = "" + reqTime;
        String sign = RequestUtils.getSign(hashMap, reqTime);

        return mRepositoryManager.obtainRetrofitService(FoodFineItemService.class)
                .getFoodFineItem(encrypt, requestTime, sign);
    }

    @Override
    public Observable<ScanOrder> getScanOrderList(HashMap<String, Object> hashMap) {
        String encrypt = DESUtil.encrypt(mGson.toJson(hashMap));
        long reqTime = System.currentTimeMillis();
        String requestTime = "" + reqTime;
        String sign = RequestUtils.getSign(hashMap, reqTime);

        // The scan order list goes through ScanCodeOrderService rather than ChooseMealService,
        // with the same three request arguments.
        return mRepositoryManager.obtainRetrofitService(ScanCodeOrderService.class)
                .getScanOrderList(encrypt, requestTime, sign);
    }

    @Override
    public Observable<RestaurantInfoAndFood> getShopFoodList(HashMap<String, Object> hashMap) {
        String encrypt = DESUtil.encrypt(mGson.toJson(hashMap));
        long reqTime = System.currentTimeMillis();
        String requestTime = "" + reqTime;
        String sign = RequestUtils.getSign(hashMap, reqTime);

        return mRepositoryManager.obtainRetrofitService(ChooseMealService.class)
                .getShopFoodList(encrypt, requestTime, sign);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once cleared, any further call fails at mGson.toJson, so none of the four request
        // methods may be used after onDestroy.
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<TakeawayDeliveryFee> queryDeliveryFee(HashMap<String, Object> hashMap) {
        String encrypt = DESUtil.encrypt(mGson.toJson(hashMap));
        long reqTime = System.currentTimeMillis();
        String requestTime = "" + reqTime;
        String sign = RequestUtils.getSign(hashMap, reqTime);

        // The delivery fee is queried through TakeawayService from the takefood module, still with
        // the same encrypted payload, time and sign.
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class)
                .queryDeliveryFee(encrypt, requestTime, sign);
    }
}
