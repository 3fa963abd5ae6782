/*
 * A single form-encoded POST that fetches a FoodFineItem, sending its three strings under the
 * field names args, time and sign rather than the Java parameter names.
 */
package com.mitador.ricepon.mvp.home.model.api.service;

import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FoodFineItemService {

    @FormUrlEncoded
    @POST("food/findFoodCombo?#baseurl_path_size=2")
    Observable<FoodFineItem> getFoodFineItem(@Field("args") String type, @Field("time") String lang, @Field("sign") String cy);

}
