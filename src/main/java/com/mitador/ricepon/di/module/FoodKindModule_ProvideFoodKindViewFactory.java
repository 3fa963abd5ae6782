/*
 * Supplies FoodKindContract.View from the view held by FoodKindModule, either through get() or
 * through the static proxy that takes a module instance.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.FoodKindContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FoodKindModule_ProvideFoodKindViewFactory implements Factory<FoodKindContract.View> {
  public final FoodKindModule module;

  public FoodKindModule_ProvideFoodKindViewFactory(FoodKindModule module) {
    this.module = module;
  }

  /**
   * Returns whatever view the module constructor received. A null there throws
   * NullPointerException here, with the message below.
   */
  @Override
  public FoodKindContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new factory on each call, sharing the given module.
   */
  public static FoodKindModule_ProvideFoodKindViewFactory create(FoodKindModule module) {
    return new FoodKindModule_ProvideFoodKindViewFactory(module);
  }

  public static FoodKindContract.View proxyProvideFoodKindView(FoodKindModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
