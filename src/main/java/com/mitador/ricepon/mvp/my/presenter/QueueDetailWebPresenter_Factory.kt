/*
 * Supplies QueueDetailWebPresenter instances to Dagger from six providers kept as constructor
 * properties. Each get call obtains the model and view for the presenter constructor, then assigns
 * the error handler property on the new instance.
 */
package com.mitador.ricepon.mvp.my.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.mitador.ricepon.mvp.my.contract.QueueDetailWebContract
import dagger.internal.Factory
import javax.inject.Provider
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Builds QueueDetailWebPresenter: the constructor takes the model and the view, then the injected properties are
 * set from their providers. Kotlin, because those setters are internal to this module.
 */
class QueueDetailWebPresenter_Factory(
    private val modelProvider: Provider<QueueDetailWebContract.Model>,
    private val rootViewProvider: Provider<QueueDetailWebContract.View>,
    private val mErrorHandlerProvider: Provider<RxErrorHandler>,
    private val mApplicationProvider: Provider<Application>,
    private val mImageLoaderProvider: Provider<ImageLoader>,
    private val mAppManagerProvider: Provider<AppManager>
) : Factory<QueueDetailWebPresenter> {

    override fun get(): QueueDetailWebPresenter {
        // A fresh presenter is built on each call and the providers are asked again every time, so
        // whether objects are reused depends on the providers.
        val instance = QueueDetailWebPresenter(modelProvider.get(), rootViewProvider.get())
        instance.mErrorHandler = mErrorHandlerProvider.get()
        return instance
    }

    companion object {
        /**
         * JvmStatic exposes create as a static method on the factory class itself, so Java code
         * calls QueueDetailWebPresenter_Factory.create without going through Companion.
         */
        @JvmStatic
        fun create(
            modelProvider: Provider<QueueDetailWebContract.Model>,
            rootViewProvider: Provider<QueueDetailWebContract.View>,
            mErrorHandlerProvider: Provider<RxErrorHandler>,
            mApplicationProvider: Provider<Application>,
            mImageLoaderProvider: Provider<ImageLoader>,
            mAppManagerProvider: Provider<AppManager>
        ): QueueDetailWebPresenter_Factory = QueueDetailWebPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
            mApplicationProvider, mImageLoaderProvider, mAppManagerProvider)
    }
}
