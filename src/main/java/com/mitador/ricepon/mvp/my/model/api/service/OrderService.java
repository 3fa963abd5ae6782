/*
 * Declares Retrofit calls for listing orders, loading one order's details, changing an order's
 * status and looking up an order code, each sending args, time and sign.
 */
package com.mitador.ricepon.mvp.my.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.OrderInfo2;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderService {
    @FormUrlEncoded
    @POST("order/getOrderList2?#baseurl_path_size=2")
    Observable<OrderInfo2> getOrderList(@Field("args") String args,
                                        @Field("time") String time,
                                        @Field("sign") String sign);

    /**
     * The reply is typed as Object, so no bean mapping happens here and callers must interpret its
     * structure themselves.
     */
    @POST("order/getOrderDetailsByOrderId#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<Object> getOrderDetailsByOrderId(@Field("args") String args,
                                                @Field("time") String time,
                                                @Field("sign") String sign);

    /**
     * Form-encoded POST answered with the generic BaseRespose wrapper rather than an order bean.
     */
    @POST("order/updateOrderStatus?#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose> updateOrderStatus(@Field("args") String args,
                                              @Field("time") String time,
                                              @Field("sign") String sign);


    /**
     * Same path and parameters as ReadyOrderCodeService.findOrderCode, but here the reply is typed
     * as ScanOrderResult instead of Object.
     */
    @GET("qrcode/findOrderCode#baseurl_path_size=2")
    Observable<ScanOrderResult> findOrderCode(@Query("args") String args,
                                              @Query("time") String time,
                                              @Query("sign") String sign);
}
