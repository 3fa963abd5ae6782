/*
 * Provides the scratch-list contract model: get() obtains a scratch-list model from its provider,
 * passes it through the module's provideModel, and throws NullPointerException if the result is
 * null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.ScratchListContract;
import com.mitador.ricepon.mvp.game.model.ScratchListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScratchListModule_ProvideScratchListModelFactory implements Factory<ScratchListContract.Model> {
  public final ScratchListModule module;

  /**
   * Called once per get(); whether calls share one model is up to this provider's scope.
   */
  public final Provider<ScratchListModel> modelProvider;

  public ScratchListModule_ProvideScratchListModelFactory(ScratchListModule module, Provider<ScratchListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ScratchListContract.Model get() {
    // Provider first, then the module; the module adds nothing but the wider type.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScratchListModule_ProvideScratchListModelFactory create(ScratchListModule module, Provider<ScratchListModel> modelProvider) {
    return new ScratchListModule_ProvideScratchListModelFactory(module, modelProvider);
  }

  /**
   * Static route with the same null check for callers holding a model already.
   */
  public static ScratchListContract.Model proxyProvideScratchListModel(ScratchListModule instance, ScratchListModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
