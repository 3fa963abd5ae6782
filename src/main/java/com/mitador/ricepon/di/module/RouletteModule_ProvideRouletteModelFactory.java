/*
 * Produces the roulette contract model for injection: get() asks the provider for a roulette
 * model, hands it to the module's provideModel, and guards the result against null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.RouletteContract;
import com.mitador.ricepon.mvp.game.model.RouletteModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RouletteModule_ProvideRouletteModelFactory implements Factory<RouletteContract.Model> {
  public final RouletteModule module;

  /**
   * Read on each get(); this factory keeps no model of its own, so sharing depends on the
   * provider's scope.
   */
  public final Provider<RouletteModel> modelProvider;

  public RouletteModule_ProvideRouletteModelFactory(RouletteModule module, Provider<RouletteModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public RouletteContract.Model get() {
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RouletteModule_ProvideRouletteModelFactory create(RouletteModule module, Provider<RouletteModel> modelProvider) {
    return new RouletteModule_ProvideRouletteModelFactory(module, modelProvider);
  }

  /**
   * Lets a caller holding both module and model skip the factory instance, with the same null
   * check.
   */
  public static RouletteContract.Model proxyProvideRouletteModel(RouletteModule instance, RouletteModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
