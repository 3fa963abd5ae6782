/*
 * Supplies the restaurant-details view to the dependency graph by asking the module for it on
 * every get() call and rejecting a null result.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.RestaurantDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestaurantDetailsModule_ProvideRestaurantDetailsViewFactory implements Factory<RestaurantDetailsContract.View> {
  /**
   * Module whose provideView() is queried on each request; it is held for the factory's whole
   * lifetime.
   */
  public final RestaurantDetailsModule module;

  public RestaurantDetailsModule_ProvideRestaurantDetailsViewFactory(RestaurantDetailsModule module) {
    this.module = module;
  }

  @Override
  public RestaurantDetailsContract.View get() {
    // A null from provideView() throws NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RestaurantDetailsModule_ProvideRestaurantDetailsViewFactory create(RestaurantDetailsModule module) {
    return new RestaurantDetailsModule_ProvideRestaurantDetailsViewFactory(module);
  }

  public static RestaurantDetailsContract.View proxyProvideRestaurantDetailsView(RestaurantDetailsModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
