/*
 * Keeps the ReadyOrdercCodeContract.View passed to its constructor for provideView. bindModel
 * returns the given ReadyOrdercCodeModel itself as ReadyOrdercCodeContract.Model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.ReadyOrdercCodeContract;
import com.mitador.ricepon.mvp.my.model.ReadyOrdercCodeModel;

import dagger.Module;

@Module
public class ReadyOrdercCodeModule {
    public ReadyOrdercCodeContract.View view;

    public ReadyOrdercCodeModule(ReadyOrdercCodeContract.View view) {
        this.view = view;
    }

    public ReadyOrdercCodeContract.View provideView() {
        return this.view;
    }

    public ReadyOrdercCodeContract.Model bindModel(ReadyOrdercCodeModel model) {
        return model;
    }

}
