/*
 * Supplies QueueDetailWebContract.View by calling module.provideQueueDetailWebView each time and
 * throwing NullPointerException if it returns null. create wraps a module, and the static proxy
 * makes the same call and check on a module passed in, without building a factory.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.QueueDetailWebContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QueueDetailWebModule_ProvideQueueDetailWebViewFactory implements Factory<QueueDetailWebContract.View> {
    public final QueueDetailWebModule module;

    public QueueDetailWebModule_ProvideQueueDetailWebViewFactory(QueueDetailWebModule module) {
        this.module = module;
    }

    /**
     * Nothing is stored between calls, so each get reflects the module's answer at that time.
     */
    @Override
    public QueueDetailWebContract.View get() {
        return Preconditions.checkNotNull(module.provideQueueDetailWebView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static QueueDetailWebModule_ProvideQueueDetailWebViewFactory create(QueueDetailWebModule module) {
        return new QueueDetailWebModule_ProvideQueueDetailWebViewFactory(module);
    }

    public static QueueDetailWebContract.View proxyProvideQueueDetailWebView(QueueDetailWebModule instance) {
        return Preconditions.checkNotNull(instance.provideQueueDetailWebView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
