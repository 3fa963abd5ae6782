/*
 * Declares one Retrofit GET that sends args, time and sign as query parameters to the order-code
 * endpoint and leaves the reply untyped as Object.
 */
package com.mitador.ricepon.mvp.my.model.api.service;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ReadyOrderCodeService {
    @GET("qrcode/findOrderCode#baseurl_path_size=2")
    Observable<Object> findOrderCode(@Query("args") String args,
                                                       @Query("time") String time,
                                                       @Query("sign") String sign);
}
