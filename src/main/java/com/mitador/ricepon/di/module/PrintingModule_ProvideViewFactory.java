/*
 * Supplies PrintingContract.View from the stored PrintingModule, whose provideView returns the
 * view given to its constructor. get and the static proxy both throw NullPointerException when
 * that view is null; the proxy uses a module passed in instead of the stored one.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.PrintingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintingModule_ProvideViewFactory implements Factory<PrintingContract.View> {
    public final PrintingModule module;

    public PrintingModule_ProvideViewFactory(PrintingModule module) {
        this.module = module;
    }

    @Override
    public PrintingContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrintingModule_ProvideViewFactory create(PrintingModule module) {
        return new PrintingModule_ProvideViewFactory(module);
    }

    public static PrintingContract.View proxyProvideView(PrintingModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
