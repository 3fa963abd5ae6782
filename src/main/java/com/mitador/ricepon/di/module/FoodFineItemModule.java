/*
 * Holds the FoodFineItemContract.View handed to the constructor and exposes it and the injected
 * FoodFineItemModel as contract types for the generated factories.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.FoodFineItemContract;
import com.mitador.ricepon.mvp.home.model.FoodFineItemModel;

import dagger.Module;

@Module
public class FoodFineItemModule {

    public FoodFineItemContract.View view;

    public FoodFineItemModule(FoodFineItemContract.View view) {
        this.view = view;
    }

    public FoodFineItemContract.Model provideModel(FoodFineItemModel model){
        return model;
    }

    public FoodFineItemContract.View provideView(){
        return view;
    }
}
