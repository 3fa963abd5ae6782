/*
 * Stores the WinningRecordContract view passed to the constructor and hands it out from
 * provideView. provideModel returns a given WinningRecordModel as the WinningRecordContract Model,
 * unchanged. The view field is public and reassignable.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.WinningRecordContract;
import com.mitador.ricepon.mvp.game.model.WinningRecordModel;

import dagger.Module;

@Module
//构建WinningRecordModule时,将View的实现类传进来,这样就可以提供Model和View的实现类给Presenter
public class WinningRecordModule {
    public WinningRecordContract.View view;

    public WinningRecordModule(WinningRecordContract.View view) {
        this.view = view;
    }

    public WinningRecordContract.View provideView() {
        return this.view;
    }

    public WinningRecordContract.Model provideModel(WinningRecordModel model) {
        return model;
    }
}
