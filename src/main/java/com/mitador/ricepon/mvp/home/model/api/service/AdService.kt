/*
 * Retrofit interface for the ad endpoint. It sends a GET with eventTypeId as a query parameter and
 * a Domain-Name header, and returns an RxJava Observable of AdBean wrapped in StatusBean.
 */
package com.mitador.ricepon.mvp.home.model.api.service

import com.mitador.ricepon.mvp.home.model.bean.AdBean
import com.joe.ricepon.http.StatusBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface AdService {

    @Headers("Domain-Name: ricepon_system_api")
    @GET("/advertiseEvent/getByEventTypeId")
    fun getByEventTypeId(@Query("eventTypeId") eventTypeId: Int): Observable<StatusBean<AdBean>>
}
