/*
 * Supplies PrintingContract.Model by taking a PrintingModel from printingModelProvider and
 * returning PrintingModule.bindModel of it, which is the same object. A null result throws
 * NullPointerException, both in get and in the static proxy, which works on a module and model
 * handed in.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.PrintingContract;
import com.mitador.ricepon.mvp.my.model.PrintingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrintingModule_ProvideModelFactory implements Factory<PrintingContract.Model> {
    public final PrintingModule module;
    public final Provider<PrintingModel> printingModelProvider;

    public PrintingModule_ProvideModelFactory(PrintingModule module, Provider<PrintingModel> printingModelProvider) {
        this.module = module;
        this.printingModelProvider = printingModelProvider;
    }

    /**
     * Each call pulls from printingModelProvider again; this factory holds no instance of its own.
     */
    @Override
    public PrintingContract.Model get() {
        return Preconditions.checkNotNull(module.bindModel(printingModelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrintingModule_ProvideModelFactory create(PrintingModule module, Provider<PrintingModel> printingModelProvider) {
        return new PrintingModule_ProvideModelFactory(module, printingModelProvider);
    }

    public static PrintingContract.Model proxyProvideModel(PrintingModule instance, PrintingModel printingModel) {
        return Preconditions.checkNotNull(instance.bindModel(printingModel), "Cannot return null from a non-@Nullable @Provides method");
    }
}
