/*
 * Sends four encrypted requests through OtherLoginService: bundingOther, unbundingOther,
 * getOtherList and checkThirdMember. Each method serializes its map with the injected Gson and
 * encrypts the JSON with DESUtil.encrypt. It passes the result together with the current
 * millisecond time as a string and RequestUtils.getSign(map, time) to the service method of the
 * same name, and returns that Observable as it is. Gson must be injected before any of these
 * methods runs; onDestroy clears it again.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.contract.OtherLoginContract;
import com.mitador.ricepon.mvp.my.model.api.service.OtherLoginService;
import com.mitador.ricepon.mvp.my.model.bean.BindPlatform;
import com.mitador.ricepon.mvp.my.model.bean.CheckThirdMember;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class OtherLoginModel extends BaseModel implements OtherLoginContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    /**
     * Dagger sets mGson and mApplication only after this constructor returns, so they must not be
     * used here.
     */
    @Inject
    public OtherLoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * This call and unbundingOther return BaseRespose2, while getOtherList and checkThirdMember
     * use their own result types.
     */
    @Override
    public Observable<BaseRespose2> bundingOther(HashMap<String, Object> map) {
        // The time is taken once, so the string argument and the signature input are the same
        // number; 1500000000000L, for example, is sent as "1500000000000".
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OtherLoginService.class)
                .bundingOther(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map,timestamp));
    }

    @Override
    public Observable<BaseRespose2> unbundingOther(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OtherLoginService.class)
                .unbundingOther(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map,timestamp));
    }

    @Override
    public Observable<BindPlatform> getOtherList(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OtherLoginService.class)
                .getOtherList(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map,timestamp));
    }

    @Override
    public Observable<CheckThirdMember> checkThirdMember(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OtherLoginService.class)
                .checkThirdMember(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map,timestamp));
    }

    /**
     * Clears both injected fields after the base cleanup, so any of the four request methods
     * called later fails at mGson.toJson with NullPointerException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
