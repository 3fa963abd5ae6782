/*
 * Declares the Retrofit endpoints for seat booking: party-size limits, time slots, placing a
 * booking, listing bookings and deleting bookings. Every method except getAllBookings sends three
 * caller-built strings under the names args, time and sign, whatever the Java parameters are
 * called. The GET calls put them in the query string and the form-encoded POSTs put them in the
 * body.
 */
package com.mitador.ricepon.mvp.home.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.model.bean.BookDoBooking;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatMaxSize;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatPeriod;
import com.mitador.ricepon.mvp.my.model.bean.MyBookSeat;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookSeatService {

    @GET("book/getMaxSize#baseurl_path_size=2")
    Observable<BookSeatMaxSize> getBookMaxSize(@Query("args") String type, @Query("time") String lang, @Query("sign") String cy);


    @GET("book/getBookTime#baseurl_path_size=2")
    Observable<BookSeatPeriod> getBookTime( @Query("args") String args, @Query("time") String time, @Query("sign") String sign);

    @FormUrlEncoded
    @POST("book/doBookings#baseurl_path_size=2")
    Observable<BookDoBooking> doBookings( @Field("args") String args, @Field("time") String time, @Field("sign") String sign);

    /**
     * Unlike its neighbours, this sends a caller-built RequestBody as it is, so the caller chooses
     * both the content and the media type.
     */
    @POST("book/getAllBookings2#baseurl_path_size=2")
    Observable<MyBookSeat> getAllBookings(@Body RequestBody body);

    @FormUrlEncoded
    @POST("book/deleteBooks#baseurl_path_size=2")
    Observable<BaseRespose> deleteBooks( @Field("args") String args, @Field("time") String time, @Field("sign") String sign);

}
