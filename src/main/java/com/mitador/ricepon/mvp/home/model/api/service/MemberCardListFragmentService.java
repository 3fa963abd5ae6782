/*
 * Endpoints for the wallet card list, news entries wrapped in StatusBean, and an unread message
 * count; the wallet and count calls send args, time and sign as form fields.
 */
package com.mitador.ricepon.mvp.home.model.api.service;

import com.mitador.ricepon.mvp.membercard.model.bean.MainCardListBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MainMessageBean;
import com.mitador.ricepon.mvp.membercard.model.bean.NewResultBean;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MemberCardListFragmentService {

    @FormUrlEncoded
    @POST("member/getWallet?#baseurl_path_size=2")
    Observable<MainCardListBean> getMemberCardList(@Field("args") String type, @Field("time") String lang, @Field("sign") String cy);


    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, and the request carries no fields.
     */
    @POST("/advertisement/getNews")
    Observable<StatusBean<List<NewResultBean>>> getNews();


    @FormUrlEncoded
    @POST("pushInfo/getTypeGroupCount??#baseurl_path_size=2")
    Observable<MainMessageBean> getMsgUnreadCount(@Field("args") String type, @Field("time") String lang, @Field("sign") String cy);


}
