/*
 * Supplies RestaurantDetailsContract.Model: get takes a RestaurantDetailsModel from modelProvider
 * and passes it to RestaurantDetailsModule.bindModel, which returns the same object, then throws
 * NullPointerException if the result is null. create just builds the factory from a module and a
 * provider. The static proxy runs bindModel and the same check on a module and model passed in
 * directly.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.RestaurantDetailsContract;
import com.mitador.ricepon.mvp.home.model.RestaurantDetailsModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestaurantDetailsModule_ProvideRestaurantDetailsModelFactory implements Factory<RestaurantDetailsContract.Model> {
    public final RestaurantDetailsModule module;
    public final Provider<RestaurantDetailsModel> modelProvider;

    public RestaurantDetailsModule_ProvideRestaurantDetailsModelFactory(RestaurantDetailsModule module, Provider<RestaurantDetailsModel> modelProvider) {
        this.module = module;
        this.modelProvider = modelProvider;
    }

    /**
     * Nothing is cached: each call queries modelProvider again, so whether callers share one model
     * depends on that provider.
     */
    @Override
    public RestaurantDetailsContract.Model get() {
        return Preconditions.checkNotNull(module.bindModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static RestaurantDetailsModule_ProvideRestaurantDetailsModelFactory create(RestaurantDetailsModule module, Provider<RestaurantDetailsModel> modelProvider) {
        return new RestaurantDetailsModule_ProvideRestaurantDetailsModelFactory(module, modelProvider);
    }

    public static RestaurantDetailsContract.Model proxyProvideRestaurantDetailsModel(RestaurantDetailsModule instance, RestaurantDetailsModel model) {
        return Preconditions.checkNotNull(instance.bindModel(model), "Cannot return null from a non-@Nullable @Provides method");
    }
}
