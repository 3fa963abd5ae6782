/*
 * Declares Retrofit calls for the coupon features, each returning an RxJava Observable that emits
 * the parsed response body. Every method sends the same three string parameters: args, time and
 * sign. The POST calls send them as form-encoded fields, and the single GET call sends them as
 * query parameters.
 */
package com.mitador.ricepon.mvp.my.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.membercard.model.bean.BatchExchangeCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon2;
import com.mitador.ricepon.mvp.my.model.bean.ReceiveCouponList;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * All relative paths end in the same #baseurl_path_size=2 suffix. The exchange and number-lookup
 * calls parse into beans from the membercard package, the list call into ReceiveCouponList, and
 * the update call into the shared BaseRespose wrapper.
 */
public interface CouponCenterService {

    //兑换（券）
    @POST("coupon/exchangeById#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BatchExchangeCoupon> exchangeById(@Field("args") String args,
                                                 @Field("time") String time,
                                                 @Field("sign") String sign);

    //获取领取的优惠券列表
    @GET("member/findReceiveCouponList#baseurl_path_size=2")
    Observable<ReceiveCouponList> findReceiveCouponList(@Query("args") String args,
                                                        @Query("time") String time,
                                                        @Query("sign") String sign);

    //我的优惠券使用过后调用的接口
    @POST("member/updateReceiveCoupon#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose> updateReceiveCoupon(@Field("args") String args,
                                                @Field("time") String time,
                                                @Field("sign") String sign);

    //优惠券券号查询
    @POST("coupon/findCouponByNo#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<ExchangeCoupon2> findCouponByNo(@Field("args") String args,
                                   @Field("time") String time,
                                   @Field("sign") String sign);
}
