/*
 * Dagger module built around one view instance. Within an activity scope it returns that same view
 * and exposes the ModifyPasswordModel that Dagger supplies as the contract's Model.
 */
package com.mitador.ricepon.di.module

import com.mitador.ricepon.mvp.my.contract.ModifyPasswordContract
import com.mitador.ricepon.mvp.my.model.ModifyPasswordModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ModifyPasswordModule(private val modifyPasswordView: ModifyPasswordContract.View) {
    @ActivityScope
    @Provides
    fun provideModifyPasswordView(): ModifyPasswordContract.View {
        return modifyPasswordView
    }

    @ActivityScope
    @Provides
    fun provideModifyPasswordModel(model: ModifyPasswordModel): ModifyPasswordContract.Model {
        return model
    }
}
