/*
 * Wraps StayUseOrderModule.provideModel as a Factory for the StayUseOrder contract Model. On each
 * get, a StayUseOrderModel is drawn from modelProvider, routed through the module, and checked for
 * null. proxyProvideModel performs the same module call and null check on a model the caller
 * passes in.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayUseOrderContract;
import com.mitador.ricepon.mvp.my.model.StayUseOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StayUseOrderModule_ProvideModelFactory
    implements Factory<StayUseOrderContract.Model> {
  public final StayUseOrderModule module;

  public final Provider<StayUseOrderModel> modelProvider;

  public StayUseOrderModule_ProvideModelFactory(
      StayUseOrderModule module, Provider<StayUseOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public StayUseOrderContract.Model get() {
    // provideModel hands back its argument, so this returns the provider's instance itself. A
    // NullPointerException here means modelProvider produced null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StayUseOrderModule_ProvideModelFactory create(
      StayUseOrderModule module, Provider<StayUseOrderModel> modelProvider) {
    return new StayUseOrderModule_ProvideModelFactory(module, modelProvider);
  }

  /** Proxies {@link StayUseOrderModule#provideModel(StayUseOrderModel)}. */
  public static StayUseOrderContract.Model proxyProvideModel(
      StayUseOrderModule instance, StayUseOrderModel model) {
    // The caller owns the model here; the factory's provider is not used.
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
