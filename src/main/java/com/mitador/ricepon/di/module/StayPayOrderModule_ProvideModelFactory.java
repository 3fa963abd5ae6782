/*
 * Turns StayPayOrderModule.provideModel into a Factory for the StayPayOrder contract Model. Each
 * get asks modelProvider for a StayPayOrderModel and hands it to the module, which returns it
 * unchanged. A null result throws NullPointerException. proxyProvideModel applies the same call
 * and check to a model the caller supplies directly.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayPayOrderContract;
import com.mitador.ricepon.mvp.my.model.StayPayOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StayPayOrderModule_ProvideModelFactory
    implements Factory<StayPayOrderContract.Model> {
  public final StayPayOrderModule module;

  public final Provider<StayPayOrderModel> modelProvider;

  public StayPayOrderModule_ProvideModelFactory(
      StayPayOrderModule module, Provider<StayPayOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public StayPayOrderContract.Model get() {
    // Because provideModel returns its argument, the Model returned here is exactly the instance
    // modelProvider yields, and a null can only come from that provider.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StayPayOrderModule_ProvideModelFactory create(
      StayPayOrderModule module, Provider<StayPayOrderModel> modelProvider) {
    return new StayPayOrderModule_ProvideModelFactory(module, modelProvider);
  }

  /** Proxies {@link StayPayOrderModule#provideModel(StayPayOrderModel)}. */
  public static StayPayOrderContract.Model proxyProvideModel(
      StayPayOrderModule instance, StayPayOrderModel model) {
    // No provider is touched here; creating the passed model is left to the caller.
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
