/*
 * Captures the roulette game's view at construction and passes a roulette model through as its
 * contract type, without checking either for null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.RouletteContract;
import com.mitador.ricepon.mvp.game.model.RouletteModel;

@dagger.Module
public class RouletteModule {
    public RouletteContract.View view;


    public RouletteModule(RouletteContract.View view) {
        this.view = view;
    }


    public RouletteContract.Model provideModel(RouletteModel model) {
        return model;
    }
    public RouletteContract.View getView() {
        return view;
    }

}
