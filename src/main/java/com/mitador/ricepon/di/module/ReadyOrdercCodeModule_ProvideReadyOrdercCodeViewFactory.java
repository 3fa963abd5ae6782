/*
 * Supplies ReadyOrdercCodeContract.View from the stored ReadyOrdercCodeModule, whose provideView
 * returns the view given at construction. get and the static proxy, which takes the module as an
 * argument, both throw NullPointerException when that view is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.ReadyOrdercCodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReadyOrdercCodeModule_ProvideReadyOrdercCodeViewFactory implements Factory<ReadyOrdercCodeContract.View> {
    public final ReadyOrdercCodeModule module;

    public ReadyOrdercCodeModule_ProvideReadyOrdercCodeViewFactory(ReadyOrdercCodeModule module) {
        this.module = module;
    }

    /**
     * The module is read on each call, so a change to its public view field shows up in the next
     * result.
     */
    @Override
    public ReadyOrdercCodeContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ReadyOrdercCodeModule_ProvideReadyOrdercCodeViewFactory create(ReadyOrdercCodeModule module) {
        return new ReadyOrdercCodeModule_ProvideReadyOrdercCodeViewFactory(module);
    }

    public static ReadyOrdercCodeContract.View proxyProvideReadyOrdercCodeView(ReadyOrdercCodeModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
