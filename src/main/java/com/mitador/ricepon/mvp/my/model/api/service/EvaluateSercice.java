/*
 * Declares Retrofit calls that read and submit order comments, each sending args, time and sign.
 */
package com.mitador.ricepon.mvp.my.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.Evaluate;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface EvaluateSercice {
    /**
     * A GET, so args, time and sign are sent as query parameters rather than in a request body.
     */
    @GET("order/getOrderComment2?#baseurl_path_size=2")
    Observable<Evaluate> getOrderAndCommentLabel(@Query("args") String args,
                                                               @Query("time") String time,
                                                               @Query("sign") String sign);
    /**
     * Form-encoded POST whose reply is parsed only into the generic BaseRespose wrapper.
     */
    @POST("order/addComment4Order?#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose> submitComment(@Field("args") String args,
                                                        @Field("time") String time,
                                                        @Field("sign") String sign);
}
