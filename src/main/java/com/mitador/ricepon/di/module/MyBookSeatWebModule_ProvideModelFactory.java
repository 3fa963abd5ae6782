/*
 * Builds the MyBookSeatWebContract.Model binding from two inputs kept at construction: the module
 * and a Provider of MyBookSeatWebModel. On get(), the provider yields a model, the module retypes
 * it, and Preconditions rejects a null result with NullPointerException. create wraps the same two
 * inputs in a new factory. The static proxy skips the provider and checks a caller-supplied model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyBookSeatWebContract;
import com.mitador.ricepon.mvp.my.model.MyBookSeatWebModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyBookSeatWebModule_ProvideModelFactory
    implements Factory<MyBookSeatWebContract.Model> {
  public final MyBookSeatWebModule module;

  /**
   * Resolved lazily inside get(), not in the constructor, so building the factory does not create
   * a model.
   */
  public final Provider<MyBookSeatWebModel> modelProvider;

  public MyBookSeatWebModule_ProvideModelFactory(
      MyBookSeatWebModule module, Provider<MyBookSeatWebModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyBookSeatWebContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyBookSeatWebModule_ProvideModelFactory create(
      MyBookSeatWebModule module, Provider<MyBookSeatWebModel> modelProvider) {
    return new MyBookSeatWebModule_ProvideModelFactory(module, modelProvider);
  }

  /**
   * Null handling matches get(): a null model passed in comes back out of provideModel and is
   * rejected here.
   */
  public static MyBookSeatWebContract.Model proxyProvideModel(
      MyBookSeatWebModule instance, MyBookSeatWebModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
