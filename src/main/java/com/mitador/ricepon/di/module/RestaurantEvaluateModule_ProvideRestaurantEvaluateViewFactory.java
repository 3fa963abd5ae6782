/*
 * Serves the restaurant-evaluate view from the module's getView() each time get() is called, with
 * the same null guard in the static proxy for code that holds the module directly.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.RestaurantEvaluateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantEvaluateModule_ProvideRestaurantEvaluateViewFactory implements Factory<RestaurantEvaluateContract.View> {
  public final RestaurantEvaluateModule module;

  public RestaurantEvaluateModule_ProvideRestaurantEvaluateViewFactory(RestaurantEvaluateModule module) {
    this.module = module;
  }

  @Override
  public RestaurantEvaluateContract.View get() {
    // Because the module's constructor accepts null, this is the first point where a missing view
    // fails, as a NullPointerException.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestaurantEvaluateModule_ProvideRestaurantEvaluateViewFactory create(RestaurantEvaluateModule module) {
    return new RestaurantEvaluateModule_ProvideRestaurantEvaluateViewFactory(module);
  }

  public static RestaurantEvaluateContract.View proxyProvideRestaurantEvaluateView(RestaurantEvaluateModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
