/*
 * Declares two GET calls that send args, time and sign as query parameters. queryOrderInfo reads
 * FetchSelfOrderInfoBean from takeOutScan/getTakeRestInfo, and updateOrderState calls
 * order/updateOrderStatus and maps the reply to CancelOrderBean.
 */
package com.mitador.ricepon.mvp.takefood.model.api.service;

import com.mitador.ricepon.mvp.takefood.model.bean.CancelOrderBean;
import com.mitador.ricepon.mvp.takefood.model.bean.FetchSelfOrderInfoBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FetchSelfOrderInfoService {
    @GET("takeOutScan/getTakeRestInfo?#baseurl_path_size=2")
    Observable<FetchSelfOrderInfoBean> queryOrderInfo(@Query("args") String encrypt, @Query("time") String s, @Query("sign") String sign);

    @GET("order/updateOrderStatus?#baseurl_path_size=2")
    Observable<CancelOrderBean> updateOrderState(@Query("args") String encrypt, @Query("time") String s, @Query("sign") String sign);
}
