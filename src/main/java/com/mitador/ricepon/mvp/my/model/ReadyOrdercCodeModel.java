/*
 * Fetches an order code by passing the caller's parameter map to
 * ReadyOrderCodeService.findOrderCode as JSON encrypted through DESUtil, together with a
 * millisecond timestamp and a signature from RequestUtils. The repository manager arrives through
 * the constructor and Gson afterwards by field injection, so findOrderCode works only between that
 * injection and onDestroy.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.my.contract.ReadyOrdercCodeContract;
import com.mitador.ricepon.mvp.my.model.api.service.ReadyOrderCodeService;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class ReadyOrdercCodeModel extends BaseModel implements ReadyOrdercCodeContract.Model {

    @Inject
    Gson mGson;
    @Inject
    Application mApplication;


    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    @Inject
    public ReadyOrdercCodeModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<Object> findOrderCode(HashMap<String, Object> hashMap) {
        // One timestamp reading feeds both the string argument and the signature, so the two carry
        // the same number.
        long millTime = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(ReadyOrderCodeService.class).findOrderCode(DESUtil.encrypt(mGson.toJson(hashMap)), millTime + "", RequestUtils.getSign(hashMap, millTime));
    }

}
