/*
 * Implements the phone-change model by forwarding each parameter map unchanged to RegisterService,
 * one call to submit the new number and one to request a verification code.
 */
package com.mitador.ricepon.mvp.my.model

import com.mitador.ricepon.mvp.login.model.api.service.RegisterService
import com.mitador.ricepon.mvp.my.contract.ModifyPhoneContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.joe.ricepon.http.StatusBean
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class ModifyPhoneModel @Inject constructor(repositoryManager: IRepositoryManager?) :
    BaseModel(repositoryManager),
    ModifyPhoneContract.Model {
    /**
     * Adds nothing beyond BaseModel's own teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun updatePhone(params: HashMap<String, Any>): Observable<StatusBean<Any?>> {
        return mRepositoryManager.obtainRetrofitService(RegisterService::class.java)
            .updatePhone(params)
    }

    override fun getCaptchaModifyPhone(params: java.util.HashMap<String, Any>): Observable<StatusBean<Any?>> {
        // The verification code is requested through RegisterService.getCaptchaThirdLogin, with
        // the caller's map passed as given.
        return mRepositoryManager.obtainRetrofitService(RegisterService::class.java)
            .getCaptchaThirdLogin(params)
    }
}
