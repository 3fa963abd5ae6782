/*
 * Keeps the RegisterContract.View given to its constructor for provideView. bindModel passes a
 * RegisterModel through unchanged as RegisterContract.Model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.login.contract.RegisterContract;
import com.mitador.ricepon.mvp.login.model.RegisterModel;

import dagger.Module;

@Module
public class RegisterModule {
    public RegisterContract.View view;

    public RegisterModule(RegisterContract.View view) {
        this.view = view;
    }

    public RegisterContract.View provideView() {
        return this.view;
    }

    public RegisterContract.Model bindModel(RegisterModel model) {
        return model;
    }

}
