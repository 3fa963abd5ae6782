/*
 * Fetches FoodFineItem data from the remote service. getFoodFineItemData turns the parameter map
 * into JSON with the injected Gson and encrypts it with DESUtil. It sends the result with a
 * millisecond timestamp and a signature computed over the same map and timestamp. onDestroy
 * releases the injected references.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.home.contract.FoodFineItemContract;
import com.mitador.ricepon.mvp.home.model.api.service.FoodFineItemService;
import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class FoodFineItemModel extends BaseModel implements FoodFineItemContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public FoodFineItemModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<FoodFineItem> getFoodFineItemData(HashMap<String, Object> params) {
        // Read once so that the string timestamp and the value fed to getSign match; for example,
        // 1234 is sent as "1234" and signed as 1234.
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(FoodFineItemService.class)
                .getFoodFineItem(DESUtil.encrypt(mGson.toJson(params)), "" + timestamp, RequestUtils.getSign(params, timestamp));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
