/*
 * Holds the OtherLoginContract.View passed to its constructor and retypes an OtherLoginModel to
 * the contract's Model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.OtherLoginContract;
import com.mitador.ricepon.mvp.my.model.OtherLoginModel;

import dagger.Module;

@Module
public class OtherLoginModule {

    public OtherLoginContract.View view;

    public OtherLoginModule(OtherLoginContract.View view) {
        this.view = view;
    }

    /**
     * Returns the same model object, seen through the contract interface.
     */
    public OtherLoginContract.Model provideModel(OtherLoginModel model) {
        return model;
    }

    public OtherLoginContract.View getView() {
        return view;
    }

}
