/*
 * Supplies FlatbedLoginContract.Model to Dagger by routing a FlatbedLoginModel from modelProvider
 * through FlatbedLoginModule.provideModel. get() is the instance path.
 * proxyProvideFlatbedLoginModel makes the same call with a model passed in directly, and both
 * reject a null result.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.login.contract.FlatbedLoginContract;
import com.mitador.ricepon.mvp.login.model.FlatbedLoginModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FlatbedLoginModule_ProvideFlatbedLoginModelFactory
        implements Factory<FlatbedLoginContract.Model> {
  public final FlatbedLoginModule module;

  public final Provider<FlatbedLoginModel> modelProvider;

  public FlatbedLoginModule_ProvideFlatbedLoginModelFactory(
      FlatbedLoginModule module, Provider<FlatbedLoginModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Pulls a value from modelProvider on each call, so whether instances are reused depends on that
   * provider. A null from provideModel throws NullPointerException with the message below.
   */
  @Override
  public FlatbedLoginContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FlatbedLoginModule_ProvideFlatbedLoginModelFactory create(
      FlatbedLoginModule module, Provider<FlatbedLoginModel> modelProvider) {
    return new FlatbedLoginModule_ProvideFlatbedLoginModelFactory(module, modelProvider);
  }

  public static FlatbedLoginContract.Model proxyProvideFlatbedLoginModel(
      FlatbedLoginModule instance, FlatbedLoginModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
