/*
 * Endpoints for the scan-to-order flow: reading a scanned restaurant code, loading the scan menu,
 * calling a waiter and unbinding a code. All of them send args, time and sign, and only
 * getScanOrderList uses GET with query parameters.
 */
package com.mitador.ricepon.mvp.home.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ScanCodeOrderService {

    /**
     * Typed as Object, so the body is not bound to a bean and callers receive whatever generic
     * form the converter builds.
     */
    @FormUrlEncoded
    @POST("qrcode/scanRestaurantCode#baseurl_path_size=2")
    Observable<Object> scanRestaurantCode(@Field("args") String args, @Field("time") String time, @Field("sign") String sign);

    @GET("scan/getScanMenu?#baseurl_path_size=2")
    Observable<ScanOrder> getScanOrderList(@Query("args") String type, @Query("time") String lang, @Query("sign") String cy);

    @FormUrlEncoded
    @POST("scan/callWaiter?#baseurl_path_size=2")
    Observable<BaseRespose> callWaiter(@Field("args") String type, @Field("time") String lang, @Field("sign") String cy);


    @FormUrlEncoded
    @POST("scan/unbundingQrcode?#baseurl_path_size=2")
    Observable<BaseRespose> unbundingQrcode(@Field("args") String type, @Field("time") String lang, @Field("sign") String cy);


}
