/*
 * Holds the WebContract view passed in at construction and returns it from provideView.
 * provideModel returns a given WebModel unchanged, typed as the WebContract Model. The view field
 * is public and reassignable.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.base.contract.WebContract;
import com.mitador.ricepon.mvp.base.model.WebModel;

import dagger.Module;

@Module
//构建WebModule时,将View的实现类传进来,这样就可以提供Model和View的实现类给Presenter
public class WebModule {
    public WebContract.View view;

    /**
     * 构建WebModule时,将View的实现类传进来,这样就可以提供Model和View的实现类给Presenter
     */
    public WebModule(WebContract.View view) {
        this.view = view;
    }

    public WebContract.View provideView() {
        return this.view;
    }


    public WebContract.Model provideModel(WebModel model) {
        return model;
    }
}
