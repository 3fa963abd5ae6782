/*
 * Dagger component at activity scope that combines the app-wide component with
 * ModifyPasswordModule to fill the injected members of ModifyPasswordActivity.
 */
package com.mitador.ricepon.di.component

import com.mitador.ricepon.di.module.ModifyPasswordModule
import com.mitador.ricepon.mvp.my.ui.activity.ModifyPasswordActivity
import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import dagger.Component

@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(ModifyPasswordModule::class))
interface ModifyPasswordComponent {
    fun inject(activity: ModifyPasswordActivity)
}
