/*
 * Loads a shop's menu and checks an order limit, each call sending the args, time and sign strings
 * as form fields.
 */
package com.mitador.ricepon.mvp.home.model.api.service;

import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChooseMealService {
    @FormUrlEncoded
    @POST("food/shopMenuNew?#baseurl_path_size=2")
    Observable<RestaurantInfoAndFood> getShopFoodList(@Field("args") String type, @Field("time") String lang, @Field("sign") String cy);

    @FormUrlEncoded
    @POST("order/checkOrderLimit#baseurl_path_size=2")
    Observable<CheckTakeawayOrderLimit> checkOrderLimit(@Field("args") String args, @Field("time") String time, @Field("sign") String sign);

}
