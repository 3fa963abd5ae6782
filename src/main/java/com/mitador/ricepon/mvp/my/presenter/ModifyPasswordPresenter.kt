/*
 * Sends a password change through the injected model and reports the outcome to the view.
 * updatePassword builds the request map, runs the call on an IO thread and delivers the result on
 * the main thread. It hides the view's loading indicator once the stream terminates, on success or
 * on error. The subscription is bound to the view's lifecycle, and stream errors go to the
 * injected RxErrorHandler. onDestroy clears the injected fields after the base teardown.
 */
package com.mitador.ricepon.mvp.my.presenter

import android.app.Application
import com.mitador.ricepon.mvp.my.contract.ModifyPasswordContract
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.joe.ricepon.http.StatusBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class ModifyPasswordPresenter @Inject constructor(model: ModifyPasswordContract.Model, rootView: ModifyPasswordContract.View) : BasePresenter<ModifyPasswordContract.Model, ModifyPasswordContract.View>(model, rootView) {

    @set:Inject
    internal var mErrorHandler: RxErrorHandler? = null

    @set:Inject
    internal var mAppManager: AppManager? = null

    @set:Inject
    internal var mImageLoader: ImageLoader? = null

    @set:Inject
    internal var mApplication: Application? = null

    /**
     * The base teardown runs first; the injected references are then set to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        mErrorHandler = null
        mAppManager = null
        mImageLoader = null
        mApplication = null
    }

    fun updatePassword(id: String, password: String, newPassword: String) {

        // The three keys id, password and newPassword form the whole request the model receives.
        val requestMap = hashMapOf<String, Any>("id" to id, "password" to password, "newPassword" to newPassword)

        mModel.updatePassword(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView!!.hideLoading() }
                .compose<StatusBean<Any?>>(RxLifecycleUtils.bindToLifecycle(mRootView!!))
                .subscribe(object : ErrorHandleSubscriber<StatusBean<Any?>>(mErrorHandler) {
                    override fun onNext(verifyCode: StatusBean<Any?>) {
                        if (mRootView != null) {
                            // A failed status arrives through onNext rather than onError, so
                            // isSuccess chooses between the success callback and showing errMsg.
                            if (    verifyCode.isSuccess()) {
                                mRootView.updatePasswordSuccess()
                            }else{
                                mRootView.showMessage(verifyCode.errMsg)
                            }
                        }
                    }
                })
    }

}
