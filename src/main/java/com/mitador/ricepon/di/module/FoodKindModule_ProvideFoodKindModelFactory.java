/*
 * Supplies FoodKindContract.Model by pulling a FoodKindModel from modelProvider and passing it
 * through FoodKindModule.provideModel, which returns it unchanged as the contract type. get() is
 * the graph path, and the static proxy skips the provider.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.FoodKindContract;
import com.mitador.ricepon.mvp.home.model.FoodKindModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodKindModule_ProvideFoodKindModelFactory
     implements Factory<FoodKindContract.Model> {
  public final FoodKindModule module;

  public final Provider<FoodKindModel> modelProvider;

  public FoodKindModule_ProvideFoodKindModelFactory(
      FoodKindModule module, Provider<FoodKindModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call asks modelProvider again. A null model passes straight through provideModel and
   * makes checkNotNull throw NullPointerException with the message below.
   */
  @Override
  public FoodKindContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps its arguments; nothing is resolved until get() is called.
   */
  public static FoodKindModule_ProvideFoodKindModelFactory create(
      FoodKindModule module, Provider<FoodKindModel> modelProvider) {
    return new FoodKindModule_ProvideFoodKindModelFactory(module, modelProvider);
  }

  public static FoodKindContract.Model proxyProvideFoodKindModel(
      FoodKindModule instance, FoodKindModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
