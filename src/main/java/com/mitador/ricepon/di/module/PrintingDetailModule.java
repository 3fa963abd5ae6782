/*
 * Holds the PrintingDetailContract.View passed in at construction and hands it back from
 * provideView. bindModel returns the given PrintingDetailModel unchanged as the contract's Model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.PrintingDetailContract;
import com.mitador.ricepon.mvp.my.model.PrintingDetailModel;

import dagger.Module;

@Module
public class PrintingDetailModule {
    public PrintingDetailContract.View view;

    public PrintingDetailModule(PrintingDetailContract.View view) {
        this.view = view;
    }

    public PrintingDetailContract.View provideView() {
        return this.view;
    }

    public PrintingDetailContract.Model bindModel(PrintingDetailModel model) {
        return model;
    }

}
