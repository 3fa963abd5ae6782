/*
 * Declares the MVP contract for changing the phone number: the model requests a verification code
 * and submits the change, and the view receives success or failure callbacks.
 */
package com.mitador.ricepon.mvp.my.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView
import com.joe.ricepon.http.StatusBean
import io.reactivex.Observable
import java.util.HashMap

/**
 *
 * Describe 修改手机号
 */
interface ModifyPhoneContract {
    interface View : IView {
        fun updatePhoneSuccess()
        fun getVerifyCodeSuccess()
        /**
         * Only the code request has a failure callback; a failed phone update has none in this
         * contract.
         */
        fun getVerifyCodeFail()
    }

    interface Model : IModel {
        fun updatePhone(params: HashMap<String, Any>):
                Observable<StatusBean<Any?>>

        fun getCaptchaModifyPhone(params: HashMap<String, Any>):
                Observable<StatusBean<Any?>>
    }
}
