/*
 * Login and logout POSTs under the ricepon-cloud-gsa/api/gsa path, both decoding into
 * TestLoginBean.
 */
package com.mitador.ricepon.mvp.home.model.api.service;

import com.mitador.ricepon.mvp.home.model.bean.TestLoginBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TestService {
    /**
     * The phone, code and psd arguments are sent under the field names args, time and sign, in
     * that order.
     */
    @FormUrlEncoded
    @POST("ricepon-cloud-gsa/api/gsa/login")
    Observable<TestLoginBean> login(@Field("args") String phone, @Field("time") String code, @Field("sign") String psd);

    @FormUrlEncoded
    @POST("ricepon-cloud-gsa/api/gsa/logout")
    Observable<TestLoginBean> loginOut(@Field("args") String phone, @Field("time") String code, @Field("sign") String psd);



}
