/*
 * Makes the scan-code-order contract model available: each get() draws a value from the model
 * provider, pushes it through the module's provideModel, and throws NullPointerException on a null
 * result.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.ScanCodeOrderContract;
import com.mitador.ricepon.mvp.home.model.ScanCodeOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanCodeOrderModule_ProvideScanCodeOrderModelFactory implements Factory<ScanCodeOrderContract.Model> {
  public final ScanCodeOrderModule module;

  /**
   * Asked once per get(); whether repeated calls share a model depends on this provider's scope.
   */
  public final Provider<ScanCodeOrderModel> modelProvider;

  public ScanCodeOrderModule_ProvideScanCodeOrderModelFactory(ScanCodeOrderModule module, Provider<ScanCodeOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ScanCodeOrderContract.Model get() {
    // provideModel returns its argument, so a null here can only come from the provider.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScanCodeOrderModule_ProvideScanCodeOrderModelFactory create(ScanCodeOrderModule module, Provider<ScanCodeOrderModel> modelProvider) {
    return new ScanCodeOrderModule_ProvideScanCodeOrderModelFactory(module, modelProvider);
  }

  /**
   * Static path for callers that already hold a model; it applies the same guard.
   */
  public static ScanCodeOrderContract.Model proxyProvideScanCodeOrderModel(ScanCodeOrderModule instance, ScanCodeOrderModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
