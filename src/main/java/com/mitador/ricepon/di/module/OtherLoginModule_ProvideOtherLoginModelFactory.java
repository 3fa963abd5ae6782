/*
 * Supplies OtherLoginContract.Model by pulling an OtherLoginModel from modelProvider and passing
 * it through module.provideModel, rejecting a null result. The instance get and the static proxy
 * method, which takes the module and model directly, apply the same null check.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.OtherLoginContract;
import com.mitador.ricepon.mvp.my.model.OtherLoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherLoginModule_ProvideOtherLoginModelFactory implements Factory<OtherLoginContract.Model> {
    public final OtherLoginModule module;
    public final Provider<OtherLoginModel> modelProvider;

    public OtherLoginModule_ProvideOtherLoginModelFactory(OtherLoginModule module, Provider<OtherLoginModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Keeps no result between calls: each call asks modelProvider again and calls
     * module.provideModel again. A null return throws NullPointerException carrying the message
     * below.
     */
    @Override
    public OtherLoginContract.Model get() {
        return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OtherLoginModule_ProvideOtherLoginModelFactory create(OtherLoginModule module, Provider<OtherLoginModel> modelProvider) {
        return new OtherLoginModule_ProvideOtherLoginModelFactory(module, modelProvider);
    }

    public static OtherLoginContract.Model proxyProvideOtherLoginModel(OtherLoginModule instance, OtherLoginModel model) {
        return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
