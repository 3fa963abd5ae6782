/*
 * Exposes the scratch-detail view held by the module, via get() or the static proxy, with both
 * routes throwing NullPointerException when the view is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.ScratchDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScratchDetailModule_ProvideScratchDetailViewFactory implements Factory<ScratchDetailContract.View> {
  public final ScratchDetailModule module;

  public ScratchDetailModule_ProvideScratchDetailViewFactory(ScratchDetailModule module) {
    this.module = module;
  }

  @Override
  public ScratchDetailContract.View get() {
    // getView() returns the module's public view field as is, so this reflects that field's
    // current value at each call.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScratchDetailModule_ProvideScratchDetailViewFactory create(ScratchDetailModule module) {
    return new ScratchDetailModule_ProvideScratchDetailViewFactory(module);
  }

  public static ScratchDetailContract.View proxyProvideScratchDetailView(ScratchDetailModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
