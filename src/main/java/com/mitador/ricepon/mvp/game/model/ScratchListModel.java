/*
 * Fetches the scratch-card list from ScratchService through an encrypted, signed request.
 * getScratchList turns the parameter map into JSON with Gson and encrypts it with DESUtil. It
 * sends that with the millisecond timestamp and the signature RequestUtils.getSign builds from the
 * same map and timestamp. onDestroy releases the injected fields, so requests must come before it.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.game.contract.ScratchListContract;
import com.mitador.ricepon.mvp.game.model.api.service.ScratchService;
import com.mitador.ricepon.mvp.game.model.bean.Scratch;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class ScratchListModel extends BaseModel implements ScratchListContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ScratchListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<Scratch> getScratchList(HashMap<String, Object > data) {
        // Taking the time once keeps the sent timestamp and the signed one equal; for example,
        // 12345 is sent as "12345" and signed as 12345.
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(ScratchService.class)
                .getScratchList(DESUtil.encrypt(mGson.toJson(data)), "" + time, RequestUtils.getSign(data, time));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, mGson is null, and getScratchList fails when it tries to serialize the map.
        this.mGson = null;
        this.mApplication = null;
    }
}
