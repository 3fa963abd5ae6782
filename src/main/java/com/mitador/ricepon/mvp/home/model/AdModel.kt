/*
 * Fetches the start-page ad by getting a Retrofit AdService from the repository manager and
 * requesting event type 1. Gson and Application are set through setter injection after
 * construction and are cleared on destroy.
 */
package com.mitador.ricepon.mvp.home.model

import android.app.Application
import com.mitador.ricepon.mvp.home.contract.AdContract
import com.mitador.ricepon.mvp.home.model.api.service.AdService
import com.mitador.ricepon.mvp.home.model.bean.AdBean
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.joe.ricepon.http.StatusBean
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class AdModel @Inject constructor(var repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), AdContract.Model {

    @set:Inject
    var mGson: Gson? = null

    @set:Inject
    var mApplication: Application? = null

    override fun getByEventTypeId(): Observable<StatusBean<AdBean>> {
        // Retrofit builds the call here, but nothing is sent until a subscriber attaches to the
        // returned Observable.
        return repositoryManager.obtainRetrofitService(AdService::class.java).getByEventTypeId(1)
    }

    /**
     * Runs the base cleanup first, then drops the injected references so the model holds no Gson
     * or Application after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mGson = null
        mApplication = null
    }
}
