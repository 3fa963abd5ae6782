/*
 * Supplies the ad contract model from a start-page module: each get() takes an ad model from the
 * provider, hands it to the module's provideMainModel, and throws NullPointerException on a null
 * result.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.AdContract;
import com.mitador.ricepon.mvp.home.model.AdModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StartPageModule_ProvideMainModelFactory implements Factory<AdContract.Model> {
  public final StartPageModule module;

  /**
   * Queried on every get(); sharing one model across calls depends on this provider's scope.
   */
  public final Provider<AdModel> modelProvider;

  public StartPageModule_ProvideMainModelFactory(StartPageModule module, Provider<AdModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public AdContract.Model get() {
    return Preconditions.checkNotNull(module.provideMainModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartPageModule_ProvideMainModelFactory create(StartPageModule module, Provider<AdModel> modelProvider) {
    return new StartPageModule_ProvideMainModelFactory(module, modelProvider);
  }

  /**
   * Static route with the same null check, for callers that already hold an ad model.
   */
  public static AdContract.Model proxyProvideMainModel(StartPageModule instance, AdModel model) {
    return Preconditions.checkNotNull(instance.provideMainModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
