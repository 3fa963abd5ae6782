/*
 * Sends two encrypted requests through QueuingService: getQueuingDetail, which calls the service's
 * getMyQueuing and returns MyQueuing, and updateQueuingStatus, which returns BaseRespose. Both
 * serialize the map with the injected Gson and encrypt it with DESUtil.encrypt. They pass it with
 * the millisecond time as a string and RequestUtils.getSign(map, time). Gson must be injected
 * before use and is cleared by onDestroy.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.contract.QueueDetailContract;
import com.mitador.ricepon.mvp.my.model.api.service.QueuingService;
import com.mitador.ricepon.mvp.my.model.bean.MyQueuing;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class QueueDetailModel extends BaseModel implements QueueDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * The injected fields are assigned only after this constructor runs, so they are null here.
     */
    @Inject
    public QueueDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<MyQueuing> getQueuingDetail(HashMap<String, Object> map) {
        // The model method name differs from the service method it calls, getMyQueuing. The single
        // timestamp feeds both the string argument and the signature, so they agree; for example
        // 1500000000000L is sent as "1500000000000".
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(QueuingService.class)
                .getMyQueuing(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map, timestamp));
    }

    @Override
    public Observable<BaseRespose> updateQueuingStatus(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(QueuingService.class)
                .updateQueuingStatus(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map, timestamp));
    }

    /**
     * After the base cleanup both fields are nulled, so a later getQueuingDetail or
     * updateQueuingStatus call throws NullPointerException at mGson.toJson.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
