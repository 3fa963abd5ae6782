/*
 * Runs the scratch-card detail requests on ScratchService. getScratchDetail fetches a
 * ScratchDetail, and checkWiner returns a BaseRespose. Both serialize the map with Gson,
 * DES-encrypt the JSON, and send it with the current millisecond timestamp and the
 * RequestUtils.getSign signature of that map and timestamp. onDestroy nulls the injected fields,
 * so neither request can run afterward.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.game.contract.ScratchDetailContract;
import com.mitador.ricepon.mvp.game.model.api.service.ScratchService;
import com.mitador.ricepon.mvp.game.model.bean.ScratchDetail;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class ScratchDetailModel extends BaseModel implements ScratchDetailContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public ScratchDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<ScratchDetail> getScratchDetail(HashMap<String, Object> data) {
        // One clock read feeds both the timestamp string and getSign, so the server receives
        // exactly the value that was signed; for example, 12345 is sent as "12345".
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(ScratchService.class)
                .getScratchDetail(DESUtil.encrypt(mGson.toJson(data)), "" + time, RequestUtils.getSign(data, time));
    }

    @Override
    public Observable<BaseRespose> checkWiner(HashMap<String, Object> data) {
        long time = System.currentTimeMillis();
        // checkWiner here calls ScratchService, not GameService, and its reply is typed as
        // BaseRespose rather than a winner bean.
        return mRepositoryManager.obtainRetrofitService(ScratchService.class)
                .checkWiner(DESUtil.encrypt(mGson.toJson(data)), "" + time, RequestUtils.getSign(data, time));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once mGson is null, both request methods fail when they serialize the data map.
        this.mGson = null;
        this.mApplication = null;
    }
}
