/*
 * Stores the scratch-list view given at construction and returns a scratch-list model as its
 * contract type, unchanged, for the factories to supply.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.ScratchListContract;
import com.mitador.ricepon.mvp.game.model.ScratchListModel;

@dagger.Module
public class ScratchListModule {
    public ScratchListContract.View view;


    public ScratchListModule(ScratchListContract.View view) {
        this.view = view;
    }


    public ScratchListContract.Model provideModel(ScratchListModel model) {
        return model;
    }
    public ScratchListContract.View getView() {
        return view;
    }

}
