/*
 * Supplies OrderContract.Model by pulling an OrderModel from modelProvider and passing it through
 * MainModule.provideModel, which returns it unchanged. get() serves injection, and
 * proxyProvideMainModel does the same with a model passed in.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.OrderContract;
import com.mitador.ricepon.mvp.my.model.OrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainModelFactory implements Factory<OrderContract.Model> {
  public final MainModule module;

  public final Provider<OrderModel> modelProvider;

  public MainModule_ProvideMainModelFactory(MainModule module, Provider<OrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * The provider is queried on every call. A null OrderModel flows through provideModel and makes
   * checkNotNull throw NullPointerException with the message below.
   */
  @Override
  public OrderContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MainModule_ProvideMainModelFactory create(
      MainModule module, Provider<OrderModel> modelProvider) {
    return new MainModule_ProvideMainModelFactory(module, modelProvider);
  }

  public static OrderContract.Model proxyProvideMainModel(MainModule instance, OrderModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
