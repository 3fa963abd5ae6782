/*
 * Declares Retrofit calls for queue tickets: fetching them, updating a ticket's status and
 * deleting a queue entry, each sending args, time and sign.
 */
package com.mitador.ricepon.mvp.my.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.model.bean.MyQueuing;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QueuingService {
    /**
     * A GET, so the three values go out as query parameters.
     */
    @GET("queue/getTickets?#baseurl_path_size=2")
    Observable<MyQueuing> getMyQueuing(@Query("args") String args,
                                       @Query("time") String time,
                                       @Query("sign") String sign);

    /**
     * Form-encoded POST answered with BaseRespose, while deleteQueue below uses the different
     * BaseRespose2 wrapper, so the two replies parse into different types.
     */
    @POST("queue/updateStruts?#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose> updateQueuingStatus(@Field("args") String args,
                                                @Field("time") String time,
                                                @Field("sign") String sign);

    @POST("queue/deleteCallQueue#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose2> deleteQueue(@Field("args") String args,
                                        @Field("time") String time,
                                        @Field("sign") String sign);
}
