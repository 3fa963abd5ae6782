/*
 * Provides the MyQueuingContract.Model binding. A MyQueuingModel is fetched from modelProvider on
 * each get() and passed to MyQueuingModule.provideModel, which returns it as the contract type.
 * Preconditions then rejects null with NullPointerException. create and the static proxy give
 * construction and one-off access, and the proxy takes the model as an argument instead of from
 * the provider.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyQueuingContract;
import com.mitador.ricepon.mvp.my.model.MyQueuingModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyQueuingModule_ProvideMyQueuingModelFactory
    implements Factory<MyQueuingContract.Model> {
  public final MyQueuingModule module;

  public final Provider<MyQueuingModel> modelProvider;

  public MyQueuingModule_ProvideMyQueuingModelFactory(
      MyQueuingModule module, Provider<MyQueuingModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Order matters only in that the provider runs first; an exception from it propagates before the
   * module is reached.
   */
  @Override
  public MyQueuingContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyQueuingModule_ProvideMyQueuingModelFactory create(
      MyQueuingModule module, Provider<MyQueuingModel> modelProvider) {
    return new MyQueuingModule_ProvideMyQueuingModelFactory(module, modelProvider);
  }

  public static MyQueuingContract.Model proxyProvideMyQueuingModel(
      MyQueuingModule instance, MyQueuingModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
