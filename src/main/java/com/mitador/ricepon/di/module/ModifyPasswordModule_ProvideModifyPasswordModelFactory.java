/*
 * Supplies ModifyPasswordContract.Model by routing a ModifyPasswordModel from modelProvider
 * through ModifyPasswordModule.provideModifyPasswordModel, a method named differently from the
 * provideModel used by the other model factories here. get() serves injection, and the static
 * proxy calls the same module method with a model passed in.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.ModifyPasswordContract;
import com.mitador.ricepon.mvp.my.model.ModifyPasswordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModifyPasswordModule_ProvideModifyPasswordModelFactory
        implements Factory<ModifyPasswordContract.Model> {
  public final ModifyPasswordModule module;

  public final Provider<ModifyPasswordModel> modelProvider;

  public ModifyPasswordModule_ProvideModifyPasswordModelFactory(
      ModifyPasswordModule module, Provider<ModifyPasswordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * A new value is requested from modelProvider on each call. A null return from
   * provideModifyPasswordModel throws NullPointerException with the message below.
   */
  @Override
  public ModifyPasswordContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModifyPasswordModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a fresh factory without touching the provider.
   */
  public static ModifyPasswordModule_ProvideModifyPasswordModelFactory create(
      ModifyPasswordModule module, Provider<ModifyPasswordModel> modelProvider) {
    return new ModifyPasswordModule_ProvideModifyPasswordModelFactory(module, modelProvider);
  }

  public static ModifyPasswordContract.Model proxyProvideModifyPasswordModel(
      ModifyPasswordModule instance, ModifyPasswordModel modifyPasswordModel) {
    return Preconditions.checkNotNull(
        instance.provideModifyPasswordModel(modifyPasswordModel),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
