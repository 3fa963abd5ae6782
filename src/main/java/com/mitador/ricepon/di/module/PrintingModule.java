/*
 * Keeps the PrintingContract.View given to its constructor for provideView. bindModel passes a
 * PrintingModel straight through as PrintingContract.Model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.PrintingContract;
import com.mitador.ricepon.mvp.my.model.PrintingModel;

import dagger.Module;

@Module
public class PrintingModule {
    public PrintingContract.View view;

    public PrintingModule(PrintingContract.View view) {
        this.view = view;
    }

    public PrintingContract.View provideView() {
        return this.view;
    }

    public PrintingContract.Model bindModel(PrintingModel model) {
        return model;
    }

}
