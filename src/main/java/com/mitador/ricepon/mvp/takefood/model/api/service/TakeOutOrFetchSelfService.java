/*
 * Makes one GET to order/checkOrderLimit with args, time and sign as query parameters;
 * TakeawayService posts to the same path as form fields and maps the reply to another type.
 */
package com.mitador.ricepon.mvp.takefood.model.api.service;

import com.mitador.ricepon.mvp.takefood.model.bean.RestaurantTakeOrSelfBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TakeOutOrFetchSelfService {
    @GET("order/checkOrderLimit?#baseurl_path_size=2")
    Observable<RestaurantTakeOrSelfBean> queryInfo(@Query("args") String encrypt, @Query("time") String s, @Query("sign") String sign);
}
