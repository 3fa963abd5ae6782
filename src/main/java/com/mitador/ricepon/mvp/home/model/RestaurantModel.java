/*
 * Backs the restaurant home screen with five requests: a scan lookup, a takeaway order limit
 * check, and reading, adding and removing the collect state. Each method turns the params map into
 * JSON with Gson, encrypts it with DESUtil, and passes it with a timestamp string and a
 * RequestUtils signature. The target is a Retrofit service obtained from the inherited repository
 * manager. Gson and Application are field-injected after the constructor runs and nulled in
 * onDestroy.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.api.service.BaseService;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.base.model.bean.ScanQRInfo;
import com.mitador.ricepon.mvp.home.contract.RestaurantContract;
import com.mitador.ricepon.mvp.home.model.api.service.RestaurantService;
import com.mitador.ricepon.mvp.home.model.bean.CollecteState;
import com.mitador.ricepon.mvp.takefood.model.api.service.TakeawayService;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * 功能说明：餐厅首页
 */
@ActivityScope
public class RestaurantModel extends BaseModel implements RestaurantContract.Model {

    /**
     * Field-injected after construction, so it is null inside the constructor and again after
     * onDestroy; every request method here dereferences it.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RestaurantModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Dropping the references lets the Gson and Application be released along with this model; any
     * request made afterwards fails on the null mGson.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<ScanQRInfo> getScanById(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        // The same millisecond value is both sent as text and signed; for example 1234 becomes
        // "1234" and is passed as 1234 to getSign. The signature is taken over the plain map, not
        // the ciphertext.
        return mRepositoryManager.obtainRetrofitService(BaseService.class)
                .getScanById(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public Observable<CheckTakeawayOrderLimit> checkOrderLimit(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        // Goes to TakeawayService rather than a restaurant service, but it is encoded and signed
        // the same way.
        return mRepositoryManager.obtainRetrofitService(TakeawayService.class)
                .checkOrderLimit(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public Observable<CollecteState> getCollecteState(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(RestaurantService.class)
                .getCollecteState(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public Observable<BaseRespose> addCollecte(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        // addCollecte and delCollecte use the same service and encoding; only the service method
        // called differs.
        return mRepositoryManager.obtainRetrofitService(RestaurantService.class)
                .addCollecte(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }

    @Override
    public Observable<BaseRespose> delCollecte(HashMap<String, Object> params) {
        // 获取当前时间戳用于请求签名
        long currentTimeMillis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(RestaurantService.class)
                .delCollecte(DESUtil.encrypt(mGson.toJson(params)), currentTimeMillis + ""
                        , RequestUtils.getSign(params, currentTimeMillis));
    }
}
