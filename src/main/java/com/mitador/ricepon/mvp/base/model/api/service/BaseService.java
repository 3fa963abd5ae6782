/*
 * Declares three Retrofit calls that each send the same args, time and sign strings and return an
 * RxJava Observable of the parsed response bean.
 */
package com.mitador.ricepon.mvp.base.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.model.bean.ScanQRInfo;
import com.mitador.ricepon.mvp.base.model.bean.checkAppVersion;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BaseService {
    /**
     * Form-encoded POST, so the three values travel as body fields rather than in the URL.
     */
    @FormUrlEncoded
    @POST("system/checkAppVersion?#baseurl_path_size=2")
    io.reactivex.Observable<checkAppVersion> checkAppVersion(@Field("args")String args, @Field("time")String time, @Field("sign")String sign);

    /**
     * GET with the three values appended as query parameters; the response is parsed into
     * ClauseInfo.
     */
    @GET("system/getResourceInfo#baseurl_path_size=2")
    io.reactivex.Observable<ClauseInfo> getAppClause(@Query("args") String args, @Query("time") String time, @Query("sign") String sign);

    /**
     * Same query parameters as getAppClause, but the result is a single ScanQRInfo.
     */
    @GET("scan/getScanById?#baseurl_path_size=2")
    Observable<ScanQRInfo> getScanById(@Query("args") String args, @Query("time") String time, @Query("sign") String sign);
}
