/*
 * Dagger module for the ad screen that returns the AdContract.View it was built with and exposes
 * the AdModel that Dagger supplies as AdContract.Model, each once per activity scope.
 */
package com.mitador.ricepon.di.module

import com.mitador.ricepon.mvp.home.contract.AdContract
import com.mitador.ricepon.mvp.home.model.AdModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class StartPageModule(val adView: AdContract.View) {

    @ActivityScope
    @Provides
    fun provideMainView(): AdContract.View {
        return adView
    }

    @ActivityScope
    @Provides
    fun provideMainModel(model: AdModel): AdContract.Model {
        return model
    }

}
