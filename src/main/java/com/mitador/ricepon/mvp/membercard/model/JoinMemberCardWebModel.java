/*
 * Carries the same four member-card requests as JoinMemberCardModel for the screen bound to
 * JoinMemberCardWebContract. Each method takes the current time, serializes the parameter map with
 * Gson, encrypts the JSON with DESUtil, and signs the unencrypted map with that time. It then
 * passes content, timestamp and sign to JoinMemberCardService or BaseService through the
 * repository manager. The injected fields exist from injection until onDestroy.
 */
package com.mitador.ricepon.mvp.membercard.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.api.service.BaseService;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.model.bean.ScanQRInfo;
import com.mitador.ricepon.mvp.membercard.contract.JoinMemberCardWebContract;
import com.mitador.ricepon.mvp.membercard.model.api.service.JoinMemberCardService;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class JoinMemberCardWebModel extends BaseModel implements JoinMemberCardWebContract.Model {
    /**
     * Set after construction by the members injector. Needed by every request method, so those
     * methods throw NullPointerException if called before injection or after onDestroy.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public JoinMemberCardWebModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Clears the injected references once the base class has torn down, ending this model's hold
     * on them for its activity scope.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }


    /**
     * 获取品牌信息
     * */
    @Override
    public Observable<BrandInfo> getBrandInfoByIdOth(HashMap<String, Object> params) {
        // A single clock read feeds both the timestamp string and the sign, so the two always
        // match; with 12345 ms the request carries "12345" and a sign built from 12345.
        long timeMillis = System.currentTimeMillis();
        String content = DESUtil.encrypt(mGson.toJson(params));
        // Only the encrypted JSON is sent as content; the sign is derived from the original map,
        // so both must come from the same params object.
        return mRepositoryManager.obtainRetrofitService(JoinMemberCardService.class).getBrandInfoByIdOth(content,
                timeMillis + "", RequestUtils.getSign(params, timeMillis));
    }

    /**
     * 颁发会员卡
     * */
    @Override
    public Observable<JoinMember> joinBrand(HashMap<String, Object> params) {
        long timeMillis = System.currentTimeMillis();
        String content = DESUtil.encrypt(mGson.toJson(params));
        return mRepositoryManager.obtainRetrofitService(JoinMemberCardService.class).joinBrand(content,
                timeMillis + "", RequestUtils.getSign(params, timeMillis));
    }

    /**
     * 解析二维码
     */
    @Override
    public Observable<ScanQRInfo> getScanById(HashMap<String, Object> params) {
        // Scanning and clause lookups share BaseService rather than the member-card service, but
        // keep the same content, timestamp and sign triple.
        long timeMillis = System.currentTimeMillis();
        String content = DESUtil.encrypt(mGson.toJson(params));
        return mRepositoryManager.obtainRetrofitService(BaseService.class).getScanById(content,
                timeMillis + "", RequestUtils.getSign(params, timeMillis));
    }

    /**
     * 获取注册协议
     */
    @Override
    public Observable<ClauseInfo> getAppClause(HashMap<String, Object> params) {
        long timeMillis = System.currentTimeMillis();
        String content = DESUtil.encrypt(mGson.toJson(params));
        return mRepositoryManager.obtainRetrofitService(BaseService.class).getAppClause(content,
                timeMillis + "", RequestUtils.getSign(params, timeMillis));
    }
}
