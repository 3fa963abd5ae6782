/*
 * Builds the WinningRecordContract Model through WinningRecordModule.provideModel, despite the
 * Scratch wording in the class and proxy names. Each get takes a WinningRecordModel from
 * modelProvider, passes it through the module, and rejects null with NullPointerException. The
 * static create constructs the factory. proxyProvideScratchWinningRecordModel applies the same
 * null-checked call to a model the caller passes in.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.WinningRecordContract;
import com.mitador.ricepon.mvp.game.model.WinningRecordModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WinningRecordModule_ProvideScratchWinningRecordModelFactory
    implements Factory<WinningRecordContract.Model> {
  public final WinningRecordModule module;

  public final Provider<WinningRecordModel> modelProvider;

  public WinningRecordModule_ProvideScratchWinningRecordModelFactory(
      WinningRecordModule module, Provider<WinningRecordModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WinningRecordContract.Model get() {
    // provideModel returns its argument, so the value here is the instance modelProvider returned,
    // and a null can only originate there.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WinningRecordModule_ProvideScratchWinningRecordModelFactory create(
      WinningRecordModule module, Provider<WinningRecordModel> modelProvider) {
    return new WinningRecordModule_ProvideScratchWinningRecordModelFactory(module, modelProvider);
  }

  /** Proxies {@link WinningRecordModule#provideModel(WinningRecordModel)}. */
  public static WinningRecordContract.Model proxyProvideScratchWinningRecordModel(
      WinningRecordModule instance, WinningRecordModel model) {
    // The modelProvider field plays no part here; the caller supplies the model and owns its
    // creation.
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
