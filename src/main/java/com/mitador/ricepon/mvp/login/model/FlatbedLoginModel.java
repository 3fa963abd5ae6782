/*
 * Sends the waiter login request: waiterRiceponLogin serialises the parameter map to JSON with the
 * injected Gson and passes it through DESUtil.encrypt. It then sends that result through
 * FlatbedLoginService, together with a millisecond timestamp and a signature built from the same
 * map and timestamp.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.login.contract.FlatbedLoginContract;
import com.mitador.ricepon.mvp.login.model.api.service.FlatbedLoginService;
import com.mitador.ricepon.mvp.login.model.bean.FlatvbedLoginResult;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class FlatbedLoginModel extends BaseModel implements FlatbedLoginContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public FlatbedLoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Relies on mGson, which onDestroy sets to null, so this must be called before onDestroy.
     */
    @Override
    public Observable<FlatvbedLoginResult> waiterRiceponLogin(HashMap<String, Object> map) {
        // A single timestamp feeds both the timestamp argument and getSign, so the two agree; for
        // example, 1500 is sent as "1500" and signed with 1500.
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(FlatbedLoginService.class)
                .waiterRiceponLogin(DESUtil.encrypt(mGson.toJson(map)), timestamp + "", RequestUtils.getSign(map,timestamp));
    }
}
