/*
 * Supplies RegisterContract.Model by taking a RegisterModel from modelProvider and returning
 * RegisterModule.bindModel of it, which is that same object. A null result throws
 * NullPointerException with the message shown. create wraps a module and provider; the static
 * proxy does the call and check for a module and model handed in.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.login.contract.RegisterContract;
import com.mitador.ricepon.mvp.login.model.RegisterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterModule_ProvideRegisterModelFactory implements Factory<RegisterContract.Model> {
    public final RegisterModule module;
    public final Provider<RegisterModel> modelProvider;

    public RegisterModule_ProvideRegisterModelFactory(RegisterModule module, Provider<RegisterModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Every call asks modelProvider again; nothing is kept in this factory.
     */
    @Override
    public RegisterContract.Model get() {
        return Preconditions.checkNotNull(module.bindModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RegisterModule_ProvideRegisterModelFactory create(RegisterModule module, Provider<RegisterModel> modelProvider) {
        return new RegisterModule_ProvideRegisterModelFactory(module, modelProvider);
    }

    public static RegisterContract.Model proxyProvideRegisterModel(RegisterModule instance, RegisterModel model) {
        return Preconditions.checkNotNull(instance.bindModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
