/*
 * Dagger module that binds the StayUseOrder contract under FragmentScope. The view given to the
 * constructor is served as the contract View, and an injected StayUseOrderModel is passed through
 * unchanged as the contract Model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayUseOrderContract;
import com.mitador.ricepon.mvp.my.model.StayUseOrderModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
//构建StayUseOrderModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
public class StayUseOrderModule {
    /**
     * Public and mutable, so code outside the module can replace the view after construction, and
     * provideView reflects the current value.
     */
    public StayUseOrderContract.View view;

    /**
     * 构建StayUseOrderModule时,将View的实现类传进来,这样就可以提供View的实现类给Presenter
     */
    public StayUseOrderModule(StayUseOrderContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    public StayUseOrderContract.View provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    public StayUseOrderContract.Model provideModel(StayUseOrderModel model) {
        return model;
    }
}
