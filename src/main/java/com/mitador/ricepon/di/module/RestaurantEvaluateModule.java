/*
 * Keeps the restaurant-evaluate view given at construction and passes a concrete model through as
 * its contract type.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.RestaurantEvaluateContract;
import com.mitador.ricepon.mvp.home.model.RestaurantEvaluateModel;

@dagger.Module
public class RestaurantEvaluateModule {
    public RestaurantEvaluateContract.View view;


    public RestaurantEvaluateModule(RestaurantEvaluateContract.View view) {
        this.view = view;
    }


    /**
     * Returns the same object it receives, only typed as the contract interface.
     */
    public RestaurantEvaluateContract.Model provideModel(RestaurantEvaluateModel model) {
        return model;
    }
    public RestaurantEvaluateContract.View getView() {
        return view;
    }

}
