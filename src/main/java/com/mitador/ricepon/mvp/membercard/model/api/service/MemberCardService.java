/*
 * Declares Retrofit endpoints for a member card's info, QR code, type description and expiry time,
 * each returning an RxJava Observable. None of them takes the args, time and sign triple used in
 * JoinMemberCardService. The two GET methods also send a Domain-Name request header, and the
 * expiry reply is wrapped in StatusBean.
 */
package com.mitador.ricepon.mvp.membercard.model.api.service;

import com.mitador.ricepon.mvp.membercard.model.bean.MemberCardInfoBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberDescBean;
import com.mitador.ricepon.mvp.membercard.model.bean.MemberTypeExpireTimeBean;
import com.mitador.ricepon.mvp.membercard.model.bean.QrCodeBean;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getMemberTypeExpireTime takes brandId first and memberId second, so pass them in that order.
 * Retrofit rejects a getMemberCardInfo map that holds a null key or value, while getQrCode leaves
 * out any field whose value is null.
 */
public interface MemberCardService {
    //获取会员卡信息
    @FormUrlEncoded
    @POST("member/getMemberInfoOth1#baseurl_path_size=2")
    Observable<MemberCardInfoBean> getMemberCardInfo(@FieldMap Map<String, String> map);
    //获取二维码
    @FormUrlEncoded
    @POST("member/quickMark#baseurl_path_size=2")
    Observable<QrCodeBean> getQrCode(@Field("memberId") String memberId,
                                     @Field("type") String type);
    //获取会员卡描述
    @GET("public/memberTypeDescription/get#baseurl_path_size=2")
    @Headers("Domain-Name: ricepon_member_api")
    Observable<MemberDescBean> getMemberTypeDesc(@Query("id")String id);
    /**
     * 查询会员到期时间
     * memberId 会员id brandId 品牌id
     * 根据memberId和brandId 查询会员到期时间
     */
    @GET("member/getMemberTypeExPireTime#baseurl_path_size=2")
    @Headers("Domain-Name: ricepon_member_api")
    Observable<StatusBean<MemberTypeExpireTimeBean>> getMemberTypeExpireTime(
            @Query("brandId") String brandId, @Query("memberId") String memberId);

}
