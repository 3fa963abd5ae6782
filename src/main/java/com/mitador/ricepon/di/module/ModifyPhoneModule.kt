/*
 * Dagger module built around one view instance. Within an activity scope it returns that same view
 * and exposes the ModifyPhoneModel that Dagger supplies as the contract's Model.
 */
package com.mitador.ricepon.di.module

import com.mitador.ricepon.mvp.my.contract.ModifyPhoneContract
import com.mitador.ricepon.mvp.my.model.ModifyPhoneModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class ModifyPhoneModule(private val modifyPhoneView: ModifyPhoneContract.View) {
    @ActivityScope
    @Provides
    fun provideModifyPhoneView(): ModifyPhoneContract.View {
        return modifyPhoneView
    }

    @ActivityScope
    @Provides
    fun provideModifyPhoneModel(model: ModifyPhoneModel): ModifyPhoneContract.Model {
        return model
    }
}
