/*
 * Supplies FoodFineItemContract.Model by taking a FoodFineItemModel from modelProvider and passing
 * it through FoodFineItemModule.provideModel, which returns that same object upcast to the
 * contract type. get() serves the graph, while the static proxy takes the module and model
 * directly.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.FoodFineItemContract;
import com.mitador.ricepon.mvp.home.model.FoodFineItemModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FoodFineItemModule_ProvideFoodFineItemModelFactory
        implements Factory<FoodFineItemContract.Model> {
  public final FoodFineItemModule module;

  public final Provider<FoodFineItemModel> modelProvider;

  public FoodFineItemModule_ProvideFoodFineItemModelFactory(
      FoodFineItemModule module, Provider<FoodFineItemModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Because provideModel hands back its argument unchanged, the null check fails only when
   * modelProvider itself yields null, which throws NullPointerException with the message below.
   */
  @Override
  public FoodFineItemContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FoodFineItemModule_ProvideFoodFineItemModelFactory create(
      FoodFineItemModule module, Provider<FoodFineItemModel> modelProvider) {
    return new FoodFineItemModule_ProvideFoodFineItemModelFactory(module, modelProvider);
  }

  public static FoodFineItemContract.Model proxyProvideFoodFineItemModel(
      FoodFineItemModule instance, FoodFineItemModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
