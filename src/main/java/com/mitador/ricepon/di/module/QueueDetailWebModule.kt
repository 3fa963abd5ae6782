/*
 * Dagger module built around one view instance. Within an activity scope it returns that same view
 * and exposes the QueueDetailWebModel that Dagger supplies as the contract's Model.
 */
package com.mitador.ricepon.di.module

import com.mitador.ricepon.mvp.my.contract.QueueDetailWebContract
import com.mitador.ricepon.mvp.my.model.QueueDetailWebModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class QueueDetailWebModule(private val queueDetailWebView: QueueDetailWebContract.View) {
    @ActivityScope
    @Provides
    fun provideQueueDetailWebView(): QueueDetailWebContract.View {
        return queueDetailWebView
    }

    @ActivityScope
    @Provides
    fun provideQueueDetailWebModel(model: QueueDetailWebModel): QueueDetailWebContract.Model {
        return model
    }
}
