/*
 * Keeps the scratch-detail view from its constructor and exposes a scratch-detail model through
 * the contract model type, so the two matching factories can supply both.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.ScratchDetailContract;
import com.mitador.ricepon.mvp.game.model.ScratchDetailModel;

@dagger.Module
public class ScratchDetailModule {
    public ScratchDetailContract.View view;


    public ScratchDetailModule(ScratchDetailContract.View view) {
        this.view = view;
    }


    public ScratchDetailContract.Model provideModel(ScratchDetailModel model) {
        return model;
    }
    public ScratchDetailContract.View getView() {
        return view;
    }

}
