/*
 * Supplies PrintingDetailContract.View by asking the stored PrintingDetailModule for the view it
 * was built with. Since provideView returns that constructor argument, a module made with a null
 * view makes get throw NullPointerException.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.PrintingDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrintingDetailModule_ProvidePrintingDetailViewFactory implements Factory<PrintingDetailContract.View> {
    public final PrintingDetailModule module;

    public PrintingDetailModule_ProvidePrintingDetailViewFactory(PrintingDetailModule module) {
        this.module = module;
    }

    @Override
    public PrintingDetailContract.View get() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrintingDetailModule_ProvidePrintingDetailViewFactory create(PrintingDetailModule module) {
        return new PrintingDetailModule_ProvidePrintingDetailViewFactory(module);
    }

    /**
     * Does the same lookup and null check on a given module, without building a factory.
     */
    public static PrintingDetailContract.View proxyProvidePrintingDetailView(PrintingDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
