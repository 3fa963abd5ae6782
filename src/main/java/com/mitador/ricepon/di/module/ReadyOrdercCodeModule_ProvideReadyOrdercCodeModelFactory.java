/*
 * Supplies ReadyOrdercCodeContract.Model: get pulls a ReadyOrdercCodeModel from modelProvider and
 * passes it to ReadyOrdercCodeModule.bindModel, which returns that same object, then throws
 * NullPointerException if the result is null. create only pairs a module with a provider. The
 * static proxy runs bindModel and the check on a module and model given directly.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.ReadyOrdercCodeContract;
import com.mitador.ricepon.mvp.my.model.ReadyOrdercCodeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReadyOrdercCodeModule_ProvideReadyOrdercCodeModelFactory implements Factory<ReadyOrdercCodeContract.Model> {
    public final ReadyOrdercCodeModule module;
    public final Provider<ReadyOrdercCodeModel> modelProvider;

    public ReadyOrdercCodeModule_ProvideReadyOrdercCodeModelFactory(ReadyOrdercCodeModule module, Provider<ReadyOrdercCodeModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Each call goes back to modelProvider, so this factory itself never reuses a model between
     * calls.
     */
    @Override
    public ReadyOrdercCodeContract.Model get() {
        return Preconditions.checkNotNull(module.bindModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ReadyOrdercCodeModule_ProvideReadyOrdercCodeModelFactory create(ReadyOrdercCodeModule module, Provider<ReadyOrdercCodeModel> modelProvider) {
        return new ReadyOrdercCodeModule_ProvideReadyOrdercCodeModelFactory(module, modelProvider);
    }

    public static ReadyOrdercCodeContract.Model proxyProvideReadyOrdercCodeModel(ReadyOrdercCodeModule instance, ReadyOrdercCodeModel model) {
        return Preconditions.checkNotNull(instance.bindModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
