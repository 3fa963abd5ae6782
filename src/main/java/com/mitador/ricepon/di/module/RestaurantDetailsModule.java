/*
 * Holds the RestaurantDetailsContract.View given at construction for provideView. bindModel
 * returns a RestaurantDetailsModel unchanged, typed as RestaurantDetailsContract.Model. The view
 * field is public and not final, so it can be replaced after construction.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.RestaurantDetailsContract;
import com.mitador.ricepon.mvp.home.model.RestaurantDetailsModel;

import dagger.Module;

@Module
public class RestaurantDetailsModule {
    public RestaurantDetailsContract.View view;

    public RestaurantDetailsModule(RestaurantDetailsContract.View view) {
        this.view = view;
    }

    public RestaurantDetailsContract.View provideView() {
        return this.view;
    }

    public RestaurantDetailsContract.Model bindModel(RestaurantDetailsModel model) {
        return model;
    }

}
