/*
 * Drives a phone-number change with two calls to the injected model: getCaptchaModifyPhone
 * requests a verification code, and updatePhone submits the new phone with that code and the
 * password. Each builds a request map, runs the call on an IO thread and observes on the main
 * thread. Each hides the view's loading indicator once the stream terminates and stays bound to
 * the view's lifecycle. Stream errors go to the injected RxErrorHandler, while a returned status
 * that is not successful is shown through the view as its errMsg. onDestroy clears the injected
 * fields.
 */
package com.mitador.ricepon.mvp.my.presenter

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
class ModifyPhonePresenter @Inject constructor(model: ModifyPhoneContract.Model, rootView: ModifyPhoneContract.View) : BasePresenter<ModifyPhoneContract.Model, ModifyPhoneContract.View>(model, rootView) {

    @set:Inject
    internal var mErrorHandler: RxErrorHandler? = null

    @set:Inject
    internal var mAppManager: AppManager? = null

    @set:Inject
    internal var mImageLoader: ImageLoader? = null

    @set:Inject
    internal var mApplication: Application? = null

    fun getCaptchaModifyPhone(phone: String, countryId: String, otherType: Int) {

        // The type entry is always the string 4, while otherType, when present, is stored as an
        // Int; for example, otherType 2 gives four entries and -1 gives three.
        val requestMap = hashMapOf<String, Any>("phone" to phone, "type" to "4", "countryId" to countryId)
      // -1 means no otherType is sent
      if (-1 !=  otherType){
          requestMap["otherType"]=otherType
      }
        mModel.getCaptchaModifyPhone(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate { mRootView!!.hideLoading() }
                .compose<StatusBean<Any?>>(RxLifecycleUtils.bindToLifecycle(mRootView!!))
                .subscribe(object : ErrorHandleSubscriber<StatusBean<Any?>>(mErrorHandler) {
                    override fun onNext(verifyCode: StatusBean<Any?>) {
                        if (mRootView != null){
                            if (verifyCode.isSuccess()) {
                                mRootView.getVerifyCodeSuccess()
                            }else{
                                // On failure the view gets the message first, then
                                // getVerifyCodeFail.
                                mRootView.showMessage(verifyCode.errMsg)
                                mRootView.getVerifyCodeFail()
                            }
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        mErrorHandler = null
        mAppManager = null
        mImageLoader = null
        mApplication = null
    }

    fun updatePhone(id: String, phone: String, code: String, password: String,countryId:String) {

        // Sized for the five entries put below.
        val requestMap = HashMap<String, Any>(5)
        requestMap["id"] = id
        requestMap["phone"] = phone
        requestMap["code"] = code
        requestMap["password"] = password
        requestMap["countryId"] = countryId
        mModel?.updatePhone(requestMap)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doAfterTerminate {
                    mRootView!!.hideLoading()
                }
                ?.compose<StatusBean<Any?>>(RxLifecycleUtils.bindToLifecycle(mRootView!!))
                ?.subscribe(object : ErrorHandleSubscriber<StatusBean<Any?>>(mErrorHandler) {
                    // Unlike the captcha response, a failure here only shows errMsg, with no
                    // separate fail callback to the view.
                    override fun onNext(bean: StatusBean<Any?>) {
                        if (bean.isSuccess()) {
                            mRootView?.updatePhoneSuccess()
                        }else{
                            mRootView?.showMessage(bean.errMsg)
                        }
                    }
                })
    }
}
