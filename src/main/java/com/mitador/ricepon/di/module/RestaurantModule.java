/*
 * Stores the restaurant screen's view from its constructor and returns a given restaurant model as
 * its contract interface, for the factories to read.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.RestaurantContract;
import com.mitador.ricepon.mvp.home.model.RestaurantModel;

@dagger.Module
public class RestaurantModule {
    public RestaurantContract.View view;


    public RestaurantModule(RestaurantContract.View view) {
        this.view = view;
    }


    public RestaurantContract.Model provideModel(RestaurantModel model) {
        return model;
    }
    public RestaurantContract.View getView() {
        return view;
    }

}
