/*
 * Fragment-scoped model behind MemberCardListFragmentContract.Model that makes six remote calls
 * through three Retrofit service interfaces obtained from the repository manager. Five of the
 * calls share one request shape: the map is serialized with Gson and encrypted with DESUtil. It is
 * then sent with a millisecond timestamp string and a RequestUtils.getSign signature over the
 * plain map and that timestamp. getNews alone takes no parameters and sends none of these.
 * onDestroy clears the injected Gson and Application.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.api.service.BaseService;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.home.contract.MemberCardListFragmentContract;
import com.mitador.ricepon.mvp.home.model.api.service.MemberCardListFragmentService;
import com.mitador.ricepon.mvp.membercard.model.api.service.JoinMemberCardService;
import com.mitador.ricepon.mvp.membercard.model.bean.FindPointAndCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;
import com.mitador.ricepon.mvp.membercard.model.bean.MainCardListBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MainMessageBean;
import com.mitador.ricepon.mvp.membercard.model.bean.NewResultBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.http.StatusBean;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

@FragmentScope
public class MemberCardListFragmentModel extends BaseModel implements MemberCardListFragmentContract.Model {
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;

    @Inject
    public MemberCardListFragmentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Routed to JoinMemberCardService rather than this fragment's own service. The timestamp is
     * captured once so that the sent string and the signed value match.
     */
    @Override
    public Observable<FindPointAndCoupon> findPointAndCoupon(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(JoinMemberCardService.class)
                .findPointAndCoupon(DESUtil.encrypt(mGson.toJson(map)), "" + timestamp, RequestUtils.getSign(map, timestamp));
    }

    /**
     * Uses the shared BaseService with the same encrypt-and-sign shape.
     */
    @Override
    public Observable<ClauseInfo> getAppClause(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(BaseService.class)
                .getAppClause(DESUtil.encrypt(mGson.toJson(map)), "" + timestamp, RequestUtils.getSign(map, timestamp));
    }


    /**
     * getMemberCardList and getMsgUnreadCount both go through MemberCardListFragmentService.
     */
    @Override
    public Observable<MainCardListBean> getMemberCardList(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(MemberCardListFragmentService.class)
                .getMemberCardList(DESUtil.encrypt(mGson.toJson(map)), "" + timestamp, RequestUtils.getSign(map, timestamp));
    }

    @Override
    public Observable<MainMessageBean> getMsgUnreadCount(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(MemberCardListFragmentService.class)
                .getMsgUnreadCount(DESUtil.encrypt(mGson.toJson(map)), "" + timestamp, RequestUtils.getSign(map, timestamp));
    }

    /**
     * Unlike the other calls, this request has no encrypted body, timestamp or signature, so it
     * does not use mGson.
     */
    @Override
    public Observable<StatusBean<List<NewResultBean>>> getNews() {
        return mRepositoryManager.obtainRetrofitService(MemberCardListFragmentService.class)
                .getNews();
    }

    @Override
    public void onDestroy() {
        // After this, every method here that serializes a map fails on the null mGson.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Also routed to JoinMemberCardService, and it shares its request shape with
     * findPointAndCoupon.
     */
    @Override
    public Observable<JoinMember> updateWallet(HashMap<String, Object> map) {
        long timestamp = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(JoinMemberCardService.class)
                .updateWallet(DESUtil.encrypt(mGson.toJson(map)), "" + timestamp, RequestUtils.getSign(map, timestamp));
    }
}
