/*
 * Supplies QueueDetailWebContract.Model by taking a QueueDetailWebModel from modelProvider and
 * passing it to module.provideQueueDetailWebModel, then refusing a null result with a
 * NullPointerException. create wraps a module and provider. The static proxy applies the same call
 * and check to a module and model supplied by the caller.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.QueueDetailWebContract;
import com.mitador.ricepon.mvp.my.model.QueueDetailWebModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class QueueDetailWebModule_ProvideQueueDetailWebModelFactory implements Factory<QueueDetailWebContract.Model> {
    public final QueueDetailWebModule module;
    public final Provider<QueueDetailWebModel> modelProvider;

    public QueueDetailWebModule_ProvideQueueDetailWebModelFactory(QueueDetailWebModule module, Provider<QueueDetailWebModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Holds no result: each call asks modelProvider again and calls provideQueueDetailWebModel
     * again, so instance sharing rests on the provider and module.
     */
    @Override
    public QueueDetailWebContract.Model get() {
        return Preconditions.checkNotNull(module.provideQueueDetailWebModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static QueueDetailWebModule_ProvideQueueDetailWebModelFactory create(QueueDetailWebModule module, Provider<QueueDetailWebModel> modelProvider) {
        return new QueueDetailWebModule_ProvideQueueDetailWebModelFactory(module, modelProvider);
    }

    public static QueueDetailWebContract.Model proxyProvideQueueDetailWebModel(QueueDetailWebModule instance, QueueDetailWebModel model) {
        return Preconditions.checkNotNull(instance.provideQueueDetailWebModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
