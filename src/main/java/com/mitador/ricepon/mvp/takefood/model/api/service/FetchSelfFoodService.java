/*
 * Has the same two method signatures as ComfirmTakeawayOrderService but targets takeOutScan paths.
 * It reads TakeawayOrderData through a GET and submits an order through a form-encoded POST. Both
 * calls carry args, time and sign.
 */
package com.mitador.ricepon.mvp.takefood.model.api.service;

import com.mitador.ricepon.mvp.home.model.bean.sumbitTakeawayResult;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FetchSelfFoodService {
    @GET("takeOutScan/takeOutAddressAndRest?#baseurl_path_size=2")
    Observable<TakeawayOrderData> getComfirmTakeawayOrderData(@Query("args") String content, @Query("time") String time, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("takeOutScan/takeOutAddOrder?#baseurl_path_size=2")
    Observable<sumbitTakeawayResult> submitOrder(@Field("args") String encrypt, @Field("time") String s, @Field("sign") String sign);
}
