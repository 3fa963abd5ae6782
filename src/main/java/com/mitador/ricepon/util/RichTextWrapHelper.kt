/*
 * Delivers a description into a LiveData, either as text downloaded from a .txt location or as the
 * given string itself. The download runs on an IO thread, the result arrives on the main thread,
 * and the subscription is bound to the given view's lifecycle.
 */
package com.mitador.ricepon.util

import androidx.lifecycle.MutableLiveData
import com.mitador.ricepon.app.utils.OkHttp3Utils
import com.jess.arms.integration.lifecycle.Lifecycleable
import com.jess.arms.utils.RxLifecycleUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

object RichTextWrapHelper {


    fun loadRichText(mRootView: Lifecycleable<*>, descUrl: String?, callback: MutableLiveData<String>) {
        // Null or empty input posts nothing, so the LiveData keeps its current value.
        if (descUrl!=null&&descUrl.isNotEmpty()){
            if(descUrl.endsWith(".txt")) {
                // A value without "http" is treated as a relative path, and a fixed base URL is
                // prepended.
                OkHttp3Utils.get(if (!descUrl.contains("http")) "https://assets.example/$descUrl" else descUrl)!!
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                        .subscribe(object : Observer<String> {
                            override fun onSubscribe(d: Disposable) {}
                            override fun onNext(s: String) {//請求成功
                                callback.postValue(s)
                            }

                            // Failures are only printed, and the callback keeps its previous
                            // value.
                            override fun onError(e: Throwable) {
                                kotlin.io.println(String.format("請求出錯:%s", e.message))
                                e.printStackTrace()
                            }

                            override fun onComplete() {}
                        })
            }else{
                // A value not ending in .txt is treated as the content itself and posted
                // unchanged.
                callback.postValue(descUrl)
            }
        }
    }
}
