/*
 * Turns a ModifyPhoneModel into the ModifyPhoneContract.Model binding by passing it through the
 * module's provideModifyPhoneModel method. The factory holds only the module and a provider and
 * never keeps a model. The model instance is fetched from modelProvider at get() time. A null
 * result from the module raises NullPointerException instead of being handed on.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.ModifyPhoneContract;
import com.mitador.ricepon.mvp.my.model.ModifyPhoneModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModifyPhoneModule_ProvideModifyPhoneModelFactory
    implements Factory<ModifyPhoneContract.Model> {
  public final ModifyPhoneModule module;

  /**
   * Asked once per get() call; whether that gives a fresh or a shared model depends on the
   * provider passed in.
   */
  public final Provider<ModifyPhoneModel> modelProvider;

  public ModifyPhoneModule_ProvideModifyPhoneModelFactory(
      ModifyPhoneModule module, Provider<ModifyPhoneModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ModifyPhoneContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModifyPhoneModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModifyPhoneModule_ProvideModifyPhoneModelFactory create(
      ModifyPhoneModule module, Provider<ModifyPhoneModel> modelProvider) {
    return new ModifyPhoneModule_ProvideModifyPhoneModelFactory(module, modelProvider);
  }

  /**
   * Applies the same null check as get(), for a caller that already holds the module and a model.
   */
  public static ModifyPhoneContract.Model proxyProvideModifyPhoneModel(
      ModifyPhoneModule instance, ModifyPhoneModel model) {
    return Preconditions.checkNotNull(
        instance.provideModifyPhoneModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
