/*
 * Hands the restaurant view stored in the module to the graph on every get(), failing fast on
 * null; the static proxy applies the identical check.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.RestaurantContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantModule_ProvideRestaurantViewFactory implements Factory<RestaurantContract.View> {
  public final RestaurantModule module;

  public RestaurantModule_ProvideRestaurantViewFactory(RestaurantModule module) {
    this.module = module;
  }

  @Override
  public RestaurantContract.View get() {
    // No caching here: each call rereads the module's view field, so reassigning that public field
    // changes what later calls return.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestaurantModule_ProvideRestaurantViewFactory create(RestaurantModule module) {
    return new RestaurantModule_ProvideRestaurantViewFactory(module);
  }

  public static RestaurantContract.View proxyProvideRestaurantView(RestaurantModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
