/*
 * Supplies PrintingDetailContract.Model: get pulls a PrintingDetailModel from modelProvider and
 * passes it to PrintingDetailModule.bindModel, which returns it unchanged, then refuses a null
 * result. create builds the factory from a module and a provider, while the static proxy runs the
 * same call and check on a given module and model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.PrintingDetailContract;
import com.mitador.ricepon.mvp.my.model.PrintingDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintingDetailModule_ProvidePrintingDetailModelFactory implements Factory<PrintingDetailContract.Model> {
    public final PrintingDetailModule module;
    public final Provider<PrintingDetailModel> modelProvider;

    public PrintingDetailModule_ProvidePrintingDetailModelFactory(PrintingDetailModule module, Provider<PrintingDetailModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Nothing is cached here; every call asks modelProvider afresh, so whether instances are
     * shared depends on that provider.
     */
    @Override
    public PrintingDetailContract.Model get() {
        return Preconditions.checkNotNull(module.bindModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrintingDetailModule_ProvidePrintingDetailModelFactory create(PrintingDetailModule module, Provider<PrintingDetailModel> modelProvider) {
        return new PrintingDetailModule_ProvidePrintingDetailModelFactory(module, modelProvider);
    }

    public static PrintingDetailContract.Model proxyProvidePrintingDetailModel(PrintingDetailModule instance, PrintingDetailModel model) {
        return Preconditions.checkNotNull(instance.bindModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
