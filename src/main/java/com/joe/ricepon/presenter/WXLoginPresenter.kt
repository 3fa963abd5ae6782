/*
 * Sends verification-code and phone-change requests through the model, with the work on the io
 * scheduler and results on the main thread. Both requests hide the loading view when the stream
 * ends, with or without success. They are bound to the view's lifecycle and pass errors to the
 * injected RxErrorHandler. Outcomes are reported back through the view's callbacks. The injected
 * collaborators are set through setters after construction and cleared in onDestroy.
 */
package com.joe.ricepon.presenter

import android.app.Application

import com.mitador.ricepon.mvp.my.contract.ModifyPhoneContract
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
class WXLoginPresenter @Inject constructor(model : ModifyPhoneContract.Model,rootView : ModifyPhoneContract.View):
        BasePresenter<ModifyPhoneContract.Model,ModifyPhoneContract.View>(model,rootView){
    @set:Inject
    internal var mErrorHandler: RxErrorHandler? = null
    @set:Inject
    internal var mApplication: Application? = null
    @set:Inject
    internal var mImageLoader: ImageLoader? = null
    @set:Inject
    internal var mAppManager: AppManager? = null

    private fun hideLoadingForCaptcha(){
        mRootView.hideLoading()
    }
    /**
     * The code type is always "4", and an otherType of -1 means the field is left out. For
     * example, otherType 2 adds otherType=2 to the map.
     */
    fun getCaptchaModifyPhone(phone:String,countryId:String,otherType : Int){
        val data = HashMap<String, Any>()
        data["phone"] = phone
        data["type"] = "4"
        data["countryId"] = countryId
        if (-1 != otherType){
            data["otherType"] = otherType
        }
        mModel.getCaptchaModifyPhone(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { hideLoadingForCaptcha() }
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<StatusBean<Any?>>(mErrorHandler){
                    override fun onNext(verifyCode: StatusBean<Any?>) {
                        mRootView?.apply {
                            // On failure the server message is shown before getVerifyCodeFail, so
                            // the view can reset its countdown state.
                            if (verifyCode.isSuccess){
                                getVerifyCodeSuccess()
                            }else{
                                showMessage(verifyCode.errMsg)
                                getVerifyCodeFail()
                            }
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // These references are dropped so that nothing from the injection graph is held after
        // destroy.
        mErrorHandler = null
        mAppManager = null
        mImageLoader = null
        mApplication = null
    }

    fun updatePhone(id : String,
                    phone:String,
                    code:String,
                    password:String,
                    countryId:String){
        // The capacity of 5 matches the five fields put in below.
        val data = HashMap<String,Any>(5)
        data["id"] = id
        data["phone"] = phone
        data["code"] = code
        data["password"] = password
        data["countryId"] = countryId
        // The chain is the same as in the captcha request, but with null-safe calls on the model
        // and each stage.
        mModel?.updatePhone(data)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.doAfterTerminate { hideLoadingForUpdate() }
                ?.compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                ?.subscribe(object : ErrorHandleSubscriber<StatusBean<Any?>>(mErrorHandler){
                    override fun onNext(bean: StatusBean<Any?>) {
                        // Unlike the captcha request, failure here only shows the message and has
                        // no failure callback.
                        if (bean.isSuccess){
                            mRootView?.updatePhoneSuccess()
                        }else{
                            mRootView?.showMessage(bean.errMsg)
                        }
                    }
                })

    }
    private fun hideLoadingForUpdate(){
        mRootView.hideLoading()
    }
}
