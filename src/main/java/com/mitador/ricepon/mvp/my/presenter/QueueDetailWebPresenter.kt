/*
 * Loads a queue entry's detail through the model and passes the restaurant's location to the view.
 * The request runs on an IO thread with retries. The optional loading indicator is shown and
 * hidden on the main thread around it. Results arrive on the main thread and are disposed with the
 * view's lifecycle. A successful response that carries both map coordinates becomes a
 * RestaurantDetails.DataBean for setRestaurantAddress, and failures appear as messages.
 */
package com.mitador.ricepon.mvp.my.presenter

import android.text.TextUtils

import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails
import com.mitador.ricepon.mvp.my.contract.QueueDetailWebContract
import com.mitador.ricepon.mvp.my.model.bean.MyQueuing
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.RxLifecycleUtils
import com.joe.ricepon.R
import com.joe.ricepon.SApplication

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber
import me.jessyan.rxerrorhandler.handler.RetryWithDelay

@ActivityScope
class QueueDetailWebPresenter
@Inject
constructor(model: QueueDetailWebContract.Model?, rootView: QueueDetailWebContract.View?)
    : BasePresenter<QueueDetailWebContract.Model, QueueDetailWebContract.View>(model, rootView) {
    // Injected through its setter after construction, so it can only be used once injection has
    // finished, not inside the constructor.
    @set:Inject
    internal var mErrorHandler: RxErrorHandler? = null

    // Passing false for showLoading makes the call quiet: no loading indicator and no message for
    // a non-1 code, though network errors still show a message.
    fun getQueuingDetail(params: HashMap<String, Any>, showLoading: Boolean) {
        mModel!!.getQueuingDetail(params)
            .subscribeOn(Schedulers.io())
            .retryWhen(RetryWithDelay(3, 2))
            .doOnSubscribe {
                if (showLoading) {
                    mRootView!!.showLoading()
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                if (showLoading) {
                    mRootView!!.hideLoading()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(mRootView!!))
            .subscribe(object : ErrorHandleSubscriber<MyQueuing>(mErrorHandler) {

                override fun onError(t: Throwable) {
                    // The parent handles the error through mErrorHandler first, and only then is
                    // the network-unavailable message shown.
                    super.onError(t)
                    mRootView?.showMessage(ArmsUtils.getString(SApplication.context,
                            R.string.response_error_network_unavailable))
                }

                override fun onNext(myQueuing: MyQueuing) {
                    if (mRootView == null) {
                        return
                    }

                    if (myQueuing.code == 1) {
                        // Both coordinates are required, so a response with only one leaves the
                        // view's address untouched. The name and address come from the first data
                        // entry only; for example, with two entries data[0] is used.
                        if (!TextUtils.isEmpty(myQueuing.mapX) && !TextUtils.isEmpty(myQueuing.mapY)) {
                            val bean = RestaurantDetails.DataBean()
                            bean.mapX = myQueuing.mapX
                            bean.mapY = myQueuing.mapY
                            if (myQueuing.data.size > 0) {
                                bean.addressDetail =myQueuing.data[0].addressDetail
                                bean.restaurantName = myQueuing.data[0].restaurantName
                            }
                            mRootView!!.setRestaurantAddress(bean)
                        }
                    } else if (showLoading) {
                        mRootView!!.showMessage(myQueuing.errorMsg)
                    }
                }
            })
    }
}
