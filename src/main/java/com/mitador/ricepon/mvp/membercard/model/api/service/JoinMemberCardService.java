/*
 * Declares four Retrofit endpoints for joining a brand and reading a member's points, coupons and
 * wallet, each returning an RxJava Observable of the parsed reply. Every method takes the same
 * three strings, args, time and sign. Only getBrandInfoByIdOth sends them as URL query parameters;
 * the other three send them as form-encoded body fields.
 */
package com.mitador.ricepon.mvp.membercard.model.api.service;

import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.FindPointAndCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface JoinMemberCardService {

    //根据品牌ID查询品牌信息
    @GET("brand/getBrandInfoByIdOth#baseurl_path_size=2")
    Observable<BrandInfo> getBrandInfoByIdOth(@Query("args") String args, @Query("time") String time,
                                              @Query("sign") String sign);

    //会员加入品牌
    @FormUrlEncoded
    @POST("member/joinBrand#baseurl_path_size=2")
    Observable<JoinMember> joinBrand(@Field("args") String arg, @Field("time") String time,
                                     @Field("sign") String sign);

    //获取积分，优惠券
    @FormUrlEncoded
    @POST("member/findPointAndCoupon#baseurl_path_size=2")
    Observable<FindPointAndCoupon> findPointAndCoupon(@Field("args") String arg, @Field("time") String time,
                                                      @Field("sign") String sign);

    /**
     * The Chinese comment sits between the annotations and the method, but both annotations still
     * apply to updateWallet. Its reply reuses the JoinMember type that joinBrand returns.
     */
    @FormUrlEncoded
    @POST("member/updateWallet#baseurl_path_size=2")
    //加入新钱包
    Observable<JoinMember> updateWallet(@Field("args") String args, @Field("time") String time, @Field("sign") String sign);


}
