/*
 * Dagger component at activity scope that injects ADActivity from the app-wide component and
 * StartPageModule, which supply the ad screen's view and model.
 */
package com.mitador.ricepon.di.component

import com.mitador.ricepon.di.module.StartPageModule
import com.mitador.ricepon.mvp.home.ui.activity.ADActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [StartPageModule::class])
interface StartPageComponent {
    fun inject(activity: ADActivity)
}
