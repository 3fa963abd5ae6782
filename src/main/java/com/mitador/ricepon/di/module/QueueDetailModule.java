/*
 * Holds the QueueDetailContract.View given at construction for provideView. bindModel returns a
 * QueueDetailModel unchanged, typed as QueueDetailContract.Model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.QueueDetailContract;
import com.mitador.ricepon.mvp.my.model.QueueDetailModel;

import dagger.Module;

@Module
public class QueueDetailModule {
    public QueueDetailContract.View view;

    public QueueDetailModule(QueueDetailContract.View view) {
        this.view = view;
    }

    public QueueDetailContract.View provideView() {
        return this.view;
    }

    public QueueDetailContract.Model bindModel(QueueDetailModel model) {
        return model;
    }

}
