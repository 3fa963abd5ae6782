/*
 * Stores the GameListContract.View passed in and exposes it and the injected GameListModel as
 * contract types for the generated factories.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.GameListContract;
import com.mitador.ricepon.mvp.game.model.GameListModel;

import dagger.Module;

@Module
public class GameListModule {

    public GameListContract.View view;

    public GameListModule(GameListContract.View view) {
        this.view = view;
    }

    public GameListContract.Model provideModel(GameListModel model) {
        return model;
    }

    public GameListContract.View provideView() {
        return view;
    }
}
