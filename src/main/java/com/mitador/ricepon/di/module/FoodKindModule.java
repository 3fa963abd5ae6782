/*
 * Keeps the FoodKindContract.View given at construction and hands it, together with the injected
 * FoodKindModel, to the generated factories as contract types.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.FoodKindContract;
import com.mitador.ricepon.mvp.home.model.FoodKindModel;

import dagger.Module;

@Module
public class FoodKindModule {

    public FoodKindContract.View view;

    public FoodKindModule(FoodKindContract.View view) {
        this.view = view;
    }

    public FoodKindContract.Model provideModel(FoodKindModel model){
        return model;
    }

    public FoodKindContract.View provideView(){
        return view;
    }
}
