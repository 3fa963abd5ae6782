/*
 * Declares Retrofit calls for third-party account links: listing linked platforms, binding or
 * unbinding one, and checking a third-party member. Each call sends args, time and sign.
 */
package com.mitador.ricepon.mvp.my.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.model.bean.BindPlatform;
import com.mitador.ricepon.mvp.my.model.bean.CheckThirdMember;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OtherLoginService {
    /**
     * The only GET here, so the three values go out as query parameters, and the reply parses into
     * BindPlatform.
     */
    @GET("system/getOtherList?#baseurl_path_size=2")
    Observable<BindPlatform> getOtherList(@Query("args") String args,
                                          @Query("time") String time,
                                          @Query("sign") String sign);

    /**
     * Bind and unbind are both form-encoded POSTs and share the BaseRespose2 reply wrapper, while
     * the two query calls return their own beans.
     */
    @POST("system/bundingOther?#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose2> bundingOther(@Field("args") String args,
                                          @Field("time") String time,
                                          @Field("sign") String sign);

    @POST("system/unbundingOther?#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose2> unbundingOther(@Field("args") String args,
                                            @Field("time") String time,
                                            @Field("sign") String sign);

    @POST("system/checkThirdMember?#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<CheckThirdMember> checkThirdMember(@Field("args") String args,
                                          @Field("time") String time,
                                          @Field("sign") String sign);
}
