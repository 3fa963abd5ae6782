/*
 * Dagger component at activity scope that draws on the app-wide component and ModifyPhoneModule to
 * inject the annotated members of ModifyPhoneActivity.
 */
package com.mitador.ricepon.di.component

import com.mitador.ricepon.di.module.ModifyPhoneModule
import com.mitador.ricepon.mvp.my.ui.activity.ModifyPhoneActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(ModifyPhoneModule::class))
interface ModifyPhoneComponent {
    fun inject(activity: ModifyPhoneActivity)
}
