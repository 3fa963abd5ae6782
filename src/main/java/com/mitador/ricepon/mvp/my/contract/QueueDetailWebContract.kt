/*
 * Declares the MVP contract for a queue detail screen: the model fetches queuing detail as a
 * MyQueuing stream, and the view receives restaurant data that may be null.
 */
package com.mitador.ricepon.mvp.my.contract

import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails
import com.mitador.ricepon.mvp.my.model.bean.MyQueuing
import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import io.reactivex.Observable
import java.util.HashMap

interface QueueDetailWebContract {

    interface View : IView {
        fun setRestaurantAddress(data: RestaurantDetails.DataBean?)
    }

    interface Model : IModel {

        fun getQueuingDetail(params: HashMap<String, Any>):
                Observable<MyQueuing>
    }

}
