/*
 * Fetches a restaurant's comment summary by GET, putting the args, time and sign strings into the
 * query string of the request.
 */
package com.mitador.ricepon.mvp.home.model.api.service;

import com.mitador.ricepon.mvp.home.model.bean.ResturantCommentSummary;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestaurantEvalyateService  {
    @GET("restaurant/getResturantCommentSummary?#baseurl_path_size=2")
    Observable<ResturantCommentSummary> getResturantCommentSummary(@Query("args") String args, @Query("time") String time, @Query("sign") String sign);
}
