/*
 * Checks, adds and removes a restaurant favourite, all three as GET requests with args, time and
 * sign in the query string.
 */
package com.mitador.ricepon.mvp.home.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.model.bean.CollecteState;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The add and remove calls return only the shared BaseRespose, while the state check returns the
 * dedicated CollecteState bean.
 */
public interface RestaurantService {

    /**
     * 判断店铺是否已经收藏
     */
    @GET("restaurant/getFavorite?#baseurl_path_size=2")
    Observable<CollecteState> getCollecteState(@Query("args") String args, @Query("time") String time, @Query("sign") String sign);


    /**
     * 添加到收藏夹
     */
    @GET("restaurant/addFavorite?#baseurl_path_size=2")
    Observable<BaseRespose> addCollecte(@Query("args") String args, @Query("time") String time, @Query("sign") String sign);

    /**
     *  取消收藏
     */
    @GET("restaurant/delFavorite?#baseurl_path_size=2")
    Observable<BaseRespose> delCollecte(@Query("args") String args, @Query("time") String time, @Query("sign") String sign);

}
