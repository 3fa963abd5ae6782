/*
 * Sends two encrypted requests through PrintingService: getPrintingList, which returns Printing,
 * and stampStick, which returns BaseRespose. Each serializes the map with the injected Gson and
 * encrypts the JSON with DESUtil.encrypt. It passes that with the millisecond time as a string and
 * RequestUtils.getSign(map, time) to the service method of the same name. Gson must be set before
 * the first call and is cleared by onDestroy.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.PrintingContract;
import com.mitador.ricepon.mvp.my.model.api.service.PrintingService;
import com.mitador.ricepon.mvp.my.model.bean.Printing;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class PrintingModel extends BaseModel implements PrintingContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Dagger injects mGson and mApplication after this constructor returns, so they are null
     * inside it.
     */
    @Inject
    public PrintingModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Printing> getPrintingList(HashMap<String, Object> map) {
        // A single clock read is shared by the timestamp string and the signature; 1500000000000L,
        // for example, becomes "1500000000000".
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(PrintingService.class)
                .getPrintingList(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map, timestamp));
    }

    @Override
    public Observable<BaseRespose> stampStick(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(PrintingService.class)
                .stampStick(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map, timestamp));
    }

    /**
     * Clears both fields after base cleanup; either request method then throws
     * NullPointerException at mGson.toJson.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
