/*
 * Fetches restaurant details by GET, with the args, time and sign strings added as query
 * parameters rather than sent as a body.
 */
package com.mitador.ricepon.mvp.home.model.api.service;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestaurantDetailsService  {

    /**
     * 根据ID返回详情
     */
    @GET("restaurant/getRestaurantInfoById#baseurl_path_size=2")
    Observable<RestaurantDetails> getRestaurantById(@Query("args") String args, @Query("time") String time, @Query("sign") String sign);
}
