/*
 * Builds the restaurant-evaluate contract model on demand: each get() pulls a model from the
 * injected provider, passes it through the module's provideModel, and rejects a null result. The
 * static proxy does the same check for callers that already hold a model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.RestaurantEvaluateContract;
import com.mitador.ricepon.mvp.home.model.RestaurantEvaluateModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestaurantEvaluateModule_ProvideRestaurantEvaluateModelFactory implements Factory<RestaurantEvaluateContract.Model> {
  public final RestaurantEvaluateModule module;

  /**
   * Queried anew on every get(), so whether callers share one model depends on how this provider
   * is scoped.
   */
  public final Provider<RestaurantEvaluateModel> modelProvider;

  public RestaurantEvaluateModule_ProvideRestaurantEvaluateModelFactory(RestaurantEvaluateModule module, Provider<RestaurantEvaluateModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RestaurantEvaluateContract.Model get() {
    // The provider runs before provideModel; a null from the provider passes straight through and
    // ends in a NullPointerException.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestaurantEvaluateModule_ProvideRestaurantEvaluateModelFactory create(RestaurantEvaluateModule module, Provider<RestaurantEvaluateModel> modelProvider) {
    return new RestaurantEvaluateModule_ProvideRestaurantEvaluateModelFactory(module, modelProvider);
  }

  public static RestaurantEvaluateContract.Model proxyProvideRestaurantEvaluateModel(RestaurantEvaluateModule instance, RestaurantEvaluateModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
