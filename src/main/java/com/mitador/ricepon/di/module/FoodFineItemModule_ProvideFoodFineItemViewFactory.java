/*
 * Supplies FoodFineItemContract.View by returning the view stored in FoodFineItemModule, via get()
 * for the graph or the static proxy given a module.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.FoodFineItemContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodFineItemModule_ProvideFoodFineItemViewFactory
        implements Factory<FoodFineItemContract.View> {
  public final FoodFineItemModule module;

  public FoodFineItemModule_ProvideFoodFineItemViewFactory(FoodFineItemModule module) {
    this.module = module;
  }

  /**
   * There is no caching, so each call reads module.view afresh. A null view passed to the module
   * constructor surfaces here as a NullPointerException with the message below.
   */
  @Override
  public FoodFineItemContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FoodFineItemModule_ProvideFoodFineItemViewFactory create(
      FoodFineItemModule module) {
    return new FoodFineItemModule_ProvideFoodFineItemViewFactory(module);
  }

  public static FoodFineItemContract.View proxyProvideFoodFineItemView(
      FoodFineItemModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
