/*
 * Supplies QueueDetailContract.Model: get takes a QueueDetailModel from modelProvider and hands it
 * to QueueDetailModule.bindModel, which gives back the same object, then throws
 * NullPointerException if the result is null. create only wraps the module and provider. The
 * static proxy skips the provider and checks bindModel of a model passed in.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.QueueDetailContract;
import com.mitador.ricepon.mvp.my.model.QueueDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QueueDetailModule_ProvideQueueDetailModelFactory implements Factory<QueueDetailContract.Model> {
    public final QueueDetailModule module;
    public final Provider<QueueDetailModel> modelProvider;

    public QueueDetailModule_ProvideQueueDetailModelFactory(QueueDetailModule module, Provider<QueueDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * No caching: repeated calls each query modelProvider, so sharing of models is decided by that
     * provider.
     */
    @Override
    public QueueDetailContract.Model get() {
        return Preconditions.checkNotNull(module.bindModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static QueueDetailModule_ProvideQueueDetailModelFactory create(QueueDetailModule module, Provider<QueueDetailModel> modelProvider) {
        return new QueueDetailModule_ProvideQueueDetailModelFactory(module, modelProvider);
    }

    public static QueueDetailContract.Model proxyProvideQueueDetailModel(QueueDetailModule instance, QueueDetailModel model) {
        return Preconditions.checkNotNull(instance.bindModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
