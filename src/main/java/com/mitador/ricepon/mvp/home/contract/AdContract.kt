/*
 * Contract for the ad screen. The model supplies the ad record as an Observable wrapped in
 * StatusBean, and the view receives an ad URL that may be null.
 */
package com.mitador.ricepon.mvp.home.contract

import com.mitador.ricepon.mvp.home.model.bean.AdBean
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.joe.ricepon.http.StatusBean
import io.reactivex.Observable

interface AdContract {

    interface View : IView {

        fun loadAdUrl(adUrl: String?)

    }

    interface Model : IModel {

        fun getByEventTypeId(): Observable<StatusBean<AdBean>>

    }
}
