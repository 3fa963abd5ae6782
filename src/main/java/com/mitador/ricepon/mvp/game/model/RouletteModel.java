/*
 * Sends the roulette screen's five requests to GameService: a winner check, a game lookup by brand
 * id or by id, a winning-record count and a play action. Each method follows the same steps. It
 * serializes the map with Gson, DES-encrypts the JSON, and sends it with a millisecond timestamp
 * and the RequestUtils.getSign signature over that map and timestamp. Each call gets a fresh
 * service from the repository manager. onDestroy clears the injected fields, so requests must come
 * before it.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.CommonResult2;
import com.mitador.ricepon.mvp.game.contract.RouletteContract;
import com.mitador.ricepon.mvp.game.model.api.service.GameService;
import com.mitador.ricepon.mvp.game.model.bean.CheckWiner;
import com.mitador.ricepon.mvp.game.model.bean.GameData;
import com.mitador.ricepon.mvp.game.model.bean.PlayGame;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class RouletteModel extends BaseModel implements RouletteContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public RouletteModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<CheckWiner> checkWiner(HashMap<String, Object> data) {
        // The timestamp is taken once so the string sent and the long signed agree; for example,
        // 12345 goes out as "12345" while getSign also receives 12345.
        long time = System.currentTimeMillis();
        // The service is obtained on every call rather than stored in a field, so this model holds
        // no service reference of its own.
        return mRepositoryManager.obtainRetrofitService(GameService.class)
                .checkWiner(DESUtil.encrypt(mGson.toJson(data)), "" + time, RequestUtils.getSign(data, time));
    }

    @Override
    public Observable<GameData> getGameByBrandId(HashMap<String, Object> data) {
        long time = System.currentTimeMillis();
        // getGameByBrandId and getGameById both return a GameData Observable; they differ only in
        // which GameService method receives the encrypted map.
        return mRepositoryManager.obtainRetrofitService(GameService.class)
                .getGameByBrandId(DESUtil.encrypt(mGson.toJson(data)), "" + time, RequestUtils.getSign(data, time));
    }

    @Override
    public Observable<GameData> getGameById(HashMap<String, Object> data) {
        long time = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(GameService.class)
                .getGameById(DESUtil.encrypt(mGson.toJson(data)), "" + time, RequestUtils.getSign(data, time));
    }

    @Override
    public Observable<CommonResult2> getWinningRecordCount(HashMap<String, Object> data) {
        long time = System.currentTimeMillis();
        // getSign receives the unencrypted map, while the request body carries its encrypted JSON
        // form; both come from the same data object.
        return mRepositoryManager.obtainRetrofitService(GameService.class)
                .getWinningRecordCount(DESUtil.encrypt(mGson.toJson(data)), "" + time, RequestUtils.getSign(data, time));
    }

    @Override
    public Observable<PlayGame> playGame(HashMap<String, Object> data) {
        long time = System.currentTimeMillis();
        // playGame returns a PlayGame Observable built with the same encrypt, timestamp and
        // signature steps as the other requests.
        return mRepositoryManager.obtainRetrofitService(GameService.class)
                .playGame(DESUtil.encrypt(mGson.toJson(data)), "" + time, RequestUtils.getSign(data, time));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, mGson is null, so any of the five request methods called on a destroyed
        // model fails when it serializes its map.
        this.mGson = null;
        this.mApplication = null;
    }
}
