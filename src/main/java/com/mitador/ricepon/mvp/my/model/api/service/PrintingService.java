/*
 * Declares Retrofit calls for stamps. Two GETs read the stamp list and a stamp's prizes, and two
 * form-encoded POSTs convert stamps into a prize and stick a stamp. All four send args, time and
 * sign.
 */
package com.mitador.ricepon.mvp.my.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.Printing;
import com.mitador.ricepon.mvp.my.model.bean.PrintingDetail;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PrintingService {
    /**
     * A GET, so args, time and sign go into the query string, and the reply parses into Printing.
     */
    @GET("stamp/stampHead#baseurl_path_size=2")
    Observable<Printing> getPrintingList(@Query("args") String args,
                                         @Query("time") String time,
                                         @Query("sign") String sign);

    @GET("stamp/stampPrize#baseurl_path_size=2")
    Observable<PrintingDetail> getPrintingPrize(@Query("args") String args,
                                         @Query("time") String time,
                                         @Query("sign") String sign);

    /**
     * Both write calls put the three values in a form-encoded body and return only the generic
     * BaseRespose wrapper.
     */
    @POST("stamp/stampConvertPrize#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose> printingConvertPrize(@Field("args") String args,
                                                 @Field("time") String time,
                                                 @Field("sign") String sign);

    @POST("stamp/stampStick#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose> stampStick(@Field("args") String args,
                                                 @Field("time") String time,
                                                 @Field("sign") String sign);
}
