/*
 * Fetches member-card data for one fragment: card details, membership type expiry, type
 * description and a QR code. Each method looks up MemberCardService from the repository manager
 * and passes its arguments through unchanged. There is no JSON step, encryption, timestamp or
 * signature, unlike the join-card models. Gson and Application are injected after construction and
 * cleared in onDestroy.
 */
package com.mitador.ricepon.mvp.membercard.model;

import android.app.Application;

import com.mitador.ricepon.mvp.membercard.contract.MemberCardContract;
import com.mitador.ricepon.mvp.membercard.model.api.service.MemberCardService;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberCardInfoBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberDescBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberTypeExpireTimeBean;
import com.mitador.ricepon.mvp.membercard.model.bean.QrCodeBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@FragmentScope
public class MemberCardModel extends BaseModel implements MemberCardContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MemberCardModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Tears down the base first, then releases the injected references for the fragment scope.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * The string map goes to the service as given. The Observable is returned unsubscribed, so no
     * request is made until a caller subscribes.
     */
    @Override
    public Observable<MemberCardInfoBean> getMemberCardInfo(HashMap<String, String> params) {
        return mRepositoryManager.obtainRetrofitService(MemberCardService.class).getMemberCardInfo(params);
    }
    /**
     * Only this call wraps its payload in StatusBean, so callers read the expiry data from inside
     * that wrapper.
     */
    @Override
    public Observable<StatusBean<MemberTypeExpireTimeBean>> getMemberTypeExpireTime(String brandId, String userId) {
        return mRepositoryManager.obtainRetrofitService(MemberCardService.class).getMemberTypeExpireTime(brandId, userId);
    }

    @Override
    public Observable<MemberDescBean> getMemberTypeDesc(String brandId) {
        return mRepositoryManager.obtainRetrofitService(MemberCardService.class).getMemberTypeDesc(brandId);
    }

    /**
     * brandId and userId are forwarded in the same order the service method takes them, with no
     * checks on empty or null values here.
     */
    @Override
    public Observable<QrCodeBean> getQrCode(String brandId, String userId) {
        return mRepositoryManager.obtainRetrofitService(MemberCardService.class).getQrCode(brandId, userId);

    }
}
