/*
 * Makes a single request, queryInfo, through TakeOutOrFetchSelfService. It encrypts the JSON form
 * of the params, reads a millisecond timestamp, and passes the signature RequestUtils.getSign
 * computes from those same params and that timestamp. Gson must be injected first, and onDestroy
 * clears it.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.takefood.contract.TakeOutOrFetchSelfContract;
import com.mitador.ricepon.mvp.takefood.model.api.service.TakeOutOrFetchSelfService;
import com.mitador.ricepon.mvp.takefood.model.bean.RestaurantTakeOrSelfBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class TakeOutOrFetchSelfModel extends BaseModel implements TakeOutOrFetchSelfContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public TakeOutOrFetchSelfModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<RestaurantTakeOrSelfBean> queryInfo(HashMap<String, Object> params) {
        // One clock read keeps the time argument and the signature input identical.
        long time = System.currentTimeMillis();
        // time + "" gives the decimal digits of the long, for example 42 becomes "42".
        return mRepositoryManager.obtainRetrofitService(TakeOutOrFetchSelfService.class).queryInfo(DESUtil.encrypt(mGson.toJson(params)), time + "", RequestUtils.getSign(params, time));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
