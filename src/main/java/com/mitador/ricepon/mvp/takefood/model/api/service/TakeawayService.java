/*
 * Declares the four form-encoded POST calls that TakewayRestaurantListModel makes. Each call takes
 * the args, time and sign strings as form fields and returns an RxJava Observable of its reply
 * type. Retrofit builds the implementation from these annotations, so each @Field name is the
 * exact key the server receives.
 */
package com.mitador.ricepon.mvp.takefood.model.api.service;

import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.mitador.ricepon.mvp.takefood.model.bean.MemberAddressResult;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayRestaurant;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TakeawayService {
    /**
     * This is the only call that sends the Domain-Name header, and its path starts with a
     * different prefix from the other three.
     */
    @FormUrlEncoded
    @POST("ricepon-gsa/api/gsa/queryDeliveryFee#baseurl_path_size=2")
    @Headers({"Domain-Name: no_api"})
    Observable<TakeawayDeliveryFee> queryDeliveryFee(@Field("args") String content, @Field("time") String time, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("restaurant/getRestaurantNew#baseurl_path_size=2")
    Observable<TakeawayRestaurant> getRestaurantNew(@Field("args") String content, @Field("time") String time, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("order/checkOrderLimit#baseurl_path_size=2")
    Observable<CheckTakeawayOrderLimit> checkOrderLimit(@Field("args") String content, @Field("time") String time, @Field("sign") String sign);

    @FormUrlEncoded
    @POST("member/getMemberAddress?#baseurl_path_size=2")
    Observable<MemberAddressResult> getMemberAddress(@Field("args") String content, @Field("time") String time, @Field("sign") String sign);
}
