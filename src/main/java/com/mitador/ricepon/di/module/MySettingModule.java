/*
 * Keeps a MySettingContract.View from its constructor and retypes a MySettingModel to the
 * contract's Model, as read by the setting factories.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MySettingContract;
import com.mitador.ricepon.mvp.my.model.MySettingModel;

import dagger.Module;

@Module
public class MySettingModule {

    public MySettingContract.View view;

    public MySettingModule(MySettingContract.View view) {
        this.view = view;
    }

    /**
     * Returns its argument unchanged; only the declared type differs.
     */
    public MySettingContract.Model provideModel(MySettingModel model) {
        return model;
    }

    public MySettingContract.View getView() {
        return view;
    }

}
