/*
 * Returns the scratch-list view kept in the module each time get() or the static proxy runs,
 * refusing null with a NullPointerException.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.ScratchListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScratchListModule_ProvideScratchListViewFactory implements Factory<ScratchListContract.View> {
  public final ScratchListModule module;

  public ScratchListModule_ProvideScratchListViewFactory(ScratchListModule module) {
    this.module = module;
  }

  @Override
  public ScratchListContract.View get() {
    // Nothing is cached, so reassigning the module's public view field changes what later calls
    // return; a module constructed with null fails here rather than at construction.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScratchListModule_ProvideScratchListViewFactory create(ScratchListModule module) {
    return new ScratchListModule_ProvideScratchListViewFactory(module);
  }

  public static ScratchListContract.View proxyProvideScratchListView(ScratchListModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
