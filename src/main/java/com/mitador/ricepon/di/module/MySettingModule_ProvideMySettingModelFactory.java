/*
 * Resolves the MySettingContract.Model binding. On get(), modelProvider supplies a MySettingModel
 * and the module's provideModel returns it under the contract type. A null result triggers
 * NullPointerException with a fixed message. The module and the provider are fixed at construction
 * in public final fields. The static proxy does the same for a caller-supplied model without a
 * provider.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MySettingContract;
import com.mitador.ricepon.mvp.my.model.MySettingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MySettingModule_ProvideMySettingModelFactory
    implements Factory<MySettingContract.Model> {
  public final MySettingModule module;

  public final Provider<MySettingModel> modelProvider;

  public MySettingModule_ProvideMySettingModelFactory(
      MySettingModule module, Provider<MySettingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Each call asks the provider again, so repeated calls may or may not share a model depending on
   * that provider.
   */
  @Override
  public MySettingContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySettingModule_ProvideMySettingModelFactory create(
      MySettingModule module, Provider<MySettingModel> modelProvider) {
    return new MySettingModule_ProvideMySettingModelFactory(module, modelProvider);
  }

  public static MySettingContract.Model proxyProvideMySettingModel(
      MySettingModule instance, MySettingModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
