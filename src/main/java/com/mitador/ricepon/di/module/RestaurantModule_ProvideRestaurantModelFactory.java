/*
 * Yields the restaurant contract model for injection by fetching a restaurant model from its
 * provider and routing it through the module's provideModel. Each get() repeats both steps and
 * throws NullPointerException if the outcome is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.RestaurantContract;
import com.mitador.ricepon.mvp.home.model.RestaurantModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestaurantModule_ProvideRestaurantModelFactory implements Factory<RestaurantContract.Model> {
  public final RestaurantModule module;

  /**
   * Called once per get(); the scoping of this provider decides whether a new model appears each
   * time.
   */
  public final Provider<RestaurantModel> modelProvider;

  public RestaurantModule_ProvideRestaurantModelFactory(RestaurantModule module, Provider<RestaurantModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RestaurantContract.Model get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestaurantModule_ProvideRestaurantModelFactory create(RestaurantModule module, Provider<RestaurantModel> modelProvider) {
    return new RestaurantModule_ProvideRestaurantModelFactory(module, modelProvider);
  }

  /**
   * Same null check as get(), for callers that supply the module and model themselves.
   */
  public static RestaurantContract.Model proxyProvideRestaurantModel(RestaurantModule instance, RestaurantModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
