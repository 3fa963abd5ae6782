/*
 * Produces the MyBookSeatContract.Model binding. get() pulls a MyBookSeatModel from modelProvider
 * and passes it to MyBookSeatModule.provideModel, which returns the same object typed as the
 * contract. A null from that call throws NullPointerException with a fixed message. The static
 * create builds a factory from a module and a provider, and the static proxy runs the same check
 * on a model the caller already holds.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyBookSeatContract;
import com.mitador.ricepon.mvp.my.model.MyBookSeatModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyBookSeatModule_ProvideModelFactory
    implements Factory<MyBookSeatContract.Model> {
  public final MyBookSeatModule module;

  public final Provider<MyBookSeatModel> modelProvider;

  public MyBookSeatModule_ProvideModelFactory(
      MyBookSeatModule module, Provider<MyBookSeatModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is consulted on every call, so no model is kept between calls.
   */
  @Override
  public MyBookSeatContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyBookSeatModule_ProvideModelFactory create(
      MyBookSeatModule module, Provider<MyBookSeatModel> modelProvider) {
    return new MyBookSeatModule_ProvideModelFactory(module, modelProvider);
  }

  public static MyBookSeatContract.Model proxyProvideModel(
      MyBookSeatModule instance, MyBookSeatModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
