/*
 * Dagger module that binds the StayPayOrder contract under FragmentScope. The view handed to the
 * constructor is returned as the contract View, and an injected StayPayOrderModel is exposed
 * unchanged as the contract Model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayPayOrderContract;
import com.mitador.ricepon.mvp.my.model.StayPayOrderModel;
import com.jess.arms.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
//构建StayPayOrderModule时，将View的实现类传进来，这样就可以提供View的实现类给Presenter
public class StayPayOrderModule {
    /**
     * The field is public and non-final, so it can be reassigned after construction, and
     * provideView returns whatever it holds at call time.
     */
    public StayPayOrderContract.View view;

    /**
     * 构建StayPayOrderModule时，将View的实现类传进来，这样就可以提供View的实现类给Presenter
     */
    public StayPayOrderModule(StayPayOrderContract.View view) {
        this.view = view;
    }

    @FragmentScope
    @Provides
    public StayPayOrderContract.View provideView() {
        return this.view;
    }

    @FragmentScope
    @Provides
    public StayPayOrderContract.Model provideModel(StayPayOrderModel model) {
        return model;
    }
}
