/*
 * Supplies QueueDetailContract.View from the stored QueueDetailModule, returning the view that
 * module was constructed with. The static proxy does the same for a module passed in; both throw
 * NullPointerException when the view is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.QueueDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QueueDetailModule_ProvideQueueDetailViewFactory implements Factory<QueueDetailContract.View> {
    public final QueueDetailModule module;

    public QueueDetailModule_ProvideQueueDetailViewFactory(QueueDetailModule module) {
        this.module = module;
    }

    /**
     * Reads the module on every call, so the view returned is the module's field at that moment.
     */
    @Override
    public QueueDetailContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static QueueDetailModule_ProvideQueueDetailViewFactory create(QueueDetailModule module) {
        return new QueueDetailModule_ProvideQueueDetailViewFactory(module);
    }

    public static QueueDetailContract.View proxyProvideQueueDetailView(QueueDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
