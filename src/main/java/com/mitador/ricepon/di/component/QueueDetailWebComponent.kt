/*
 * Dagger component at activity scope that joins the app-wide component with QueueDetailWebModule
 * so that a QueueDetailWebActivity gets its injected members filled.
 */
package com.mitador.ricepon.di.component

import com.mitador.ricepon.di.module.QueueDetailWebModule
import com.mitador.ricepon.mvp.my.ui.activity.QueueDetailWebActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(QueueDetailWebModule::class))
interface QueueDetailWebComponent {
    fun inject(activity: QueueDetailWebActivity?)
}
