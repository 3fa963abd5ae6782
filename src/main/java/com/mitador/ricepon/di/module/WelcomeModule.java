/*
 * Keeps the WelcomeContract view given to the constructor and returns it from provideView.
 * provideModel exposes a given WelcomeModel as the WelcomeContract Model without wrapping it. The
 * public view field can be replaced after construction.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.WelcomeContract;
import com.mitador.ricepon.mvp.home.model.WelcomeModel;

import dagger.Module;

@Module
//构建WelcomeModule时,将View的实现类传进来,这样就可以提供Model和View的实现类给Presenter
public class WelcomeModule {
    public WelcomeContract.View view;

    /**
     * 构建WelcomeModule时,将View的实现类传进来,这样就可以提供Model和View的实现类给Presenter
     */
    public WelcomeModule(WelcomeContract.View view) {
        this.view = view;
    }

    public WelcomeContract.View provideView() {
        return this.view;
    }


    public WelcomeContract.Model provideModel(WelcomeModel model) {
        return model;
    }
}
