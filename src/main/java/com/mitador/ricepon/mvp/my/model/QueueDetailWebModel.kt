/*
 * Fetches queuing detail by serializing the parameter map to JSON and passing it through
 * DESUtil.encrypt. It is sent together with the current timestamp and a signature from
 * RequestUtils.getSign.
 */
package com.mitador.ricepon.mvp.my.model

import com.mitador.ricepon.app.utils.RequestUtils
import com.mitador.ricepon.mvp.my.contract.QueueDetailWebContract
import com.mitador.ricepon.mvp.my.model.api.service.QueuingService
import com.mitador.ricepon.mvp.my.model.bean.MyQueuing
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.joe.ricepon.util.DESUtil
import io.reactivex.Observable
import java.util.HashMap
import javax.inject.Inject

@ActivityScope
class QueueDetailWebModel @Inject constructor(repositoryManager: IRepositoryManager?) :
    BaseModel(repositoryManager), QueueDetailWebContract.Model {

    override fun getQueuingDetail(params: java.util.HashMap<String, Any>): Observable<MyQueuing> {
        // One timestamp is both sent and fed to the signature, so the two always agree; reading
        // the clock twice could give different values.
        val timestamp = System.currentTimeMillis()
        return mRepositoryManager.obtainRetrofitService(QueuingService::class.java)
            .getMyQueuing(
                DESUtil.encrypt(Gson().toJson(params)),
                timestamp.toString(),
                RequestUtils.getSign(params, timestamp)
            )
    }
}
