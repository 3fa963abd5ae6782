/*
 * Declares the MVP contract for changing the password: the model sends the update request and the
 * view is told when it succeeds.
 */
package com.mitador.ricepon.mvp.my.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.joe.ricepon.http.StatusBean
import io.reactivex.Observable
import java.util.HashMap

interface ModifyPasswordContract {
    interface View : IView {
        fun updatePasswordSuccess()
    }

    interface Model : IModel {
        fun updatePassword(params: HashMap<String, Any>):
                Observable<StatusBean<Any?>>

    }
}
