/*
 * Supplies the scratch-detail contract model: get() takes a scratch-detail model from its
 * provider, passes it through the module's provideModel, and refuses a null outcome with a
 * NullPointerException.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.ScratchDetailContract;
import com.mitador.ricepon.mvp.game.model.ScratchDetailModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScratchDetailModule_ProvideScratchDetailModelFactory implements Factory<ScratchDetailContract.Model> {
  public final ScratchDetailModule module;

  /**
   * Consulted on every get(); sharing of one model across calls depends on this provider's scope.
   */
  public final Provider<ScratchDetailModel> modelProvider;

  public ScratchDetailModule_ProvideScratchDetailModelFactory(ScratchDetailModule module, Provider<ScratchDetailModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ScratchDetailContract.Model get() {
    // provideModel returns what it is given, so a null here comes from the provider.
    return Preconditions.checkNotNull(module.provideModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScratchDetailModule_ProvideScratchDetailModelFactory create(ScratchDetailModule module, Provider<ScratchDetailModel> modelProvider) {
    return new ScratchDetailModule_ProvideScratchDetailModelFactory(module, modelProvider);
  }

  /**
   * Same check for callers that build the model themselves and only need the module's
   * pass-through.
   */
  public static ScratchDetailContract.Model proxyProvideScratchDetailModel(ScratchDetailModule instance, ScratchDetailModel model) {
    return Preconditions.checkNotNull(instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
