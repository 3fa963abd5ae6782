/*
 * Delivers the OnlinePaymentContract.Model binding in two steps per get(). First, modelProvider
 * supplies an OnlinePaymentModel. Second, the module's provideModel returns it as the contract
 * type, and Preconditions stops a null with NullPointerException. Only the module and the provider
 * are stored, so no model outlives a call here. create builds the factory, and the static proxy
 * checks a model passed in by the caller.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.OnlinePaymentContract;
import com.mitador.ricepon.mvp.my.model.OnlinePaymentModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OnlinePaymentModule_ProvideOnlinePaymentModelFactory
    implements Factory<OnlinePaymentContract.Model> {
  public final OnlinePaymentModule module;

  /**
   * Resolved inside get() rather than at construction, so creating the factory does no model work.
   */
  public final Provider<OnlinePaymentModel> modelProvider;

  public OnlinePaymentModule_ProvideOnlinePaymentModelFactory(
      OnlinePaymentModule module, Provider<OnlinePaymentModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public OnlinePaymentContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OnlinePaymentModule_ProvideOnlinePaymentModelFactory create(
      OnlinePaymentModule module, Provider<OnlinePaymentModel> modelProvider) {
    return new OnlinePaymentModule_ProvideOnlinePaymentModelFactory(module, modelProvider);
  }

  /**
   * Same null rejection as get(), with the caller supplying the model.
   */
  public static OnlinePaymentContract.Model proxyProvideOnlinePaymentModel(
      OnlinePaymentModule instance, OnlinePaymentModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
