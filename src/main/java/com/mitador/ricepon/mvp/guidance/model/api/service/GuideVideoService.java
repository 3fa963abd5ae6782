/*
 * Declares a Retrofit endpoint for the app-version check. It posts the caller-built args, time and
 * sign fields form-encoded and emits the response as a CheckUpdateBean through an RxJava
 * Observable.
 */
package com.mitador.ricepon.mvp.guidance.model.api.service;

import com.mitador.ricepon.mvp.guidance.model.bean.CheckUpdateBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GuideVideoService {

    @FormUrlEncoded
    @POST("system/checkAppVersion?#baseurl_path_size=2")
    Observable<CheckUpdateBean> checkAppVersion(@Field("args") String args,
                                                @Field("time") String time,
                                                @Field("sign") String sign);
}
