/*
 * Provides the view held by a WinningRecordModule as WinningRecordContract.View, through get for
 * Dagger and through proxyProvideScratchWinningRecordView for direct callers. Each call reads the
 * module's current view and throws NullPointerException if it is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.WinningRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WinningRecordModule_ProvideScratchWinningRecordViewFactory
    implements Factory<WinningRecordContract.View> {
  public final WinningRecordModule module;

  public WinningRecordModule_ProvideScratchWinningRecordViewFactory(WinningRecordModule module) {
    this.module = module;
  }

  @Override
  public WinningRecordContract.View get() {
    // The result is not cached, so replacing the module's public view field changes later results,
    // and a null view is only caught on this call.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WinningRecordModule_ProvideScratchWinningRecordViewFactory create(WinningRecordModule module) {
    return new WinningRecordModule_ProvideScratchWinningRecordViewFactory(module);
  }

  /** Proxies {@link WinningRecordModule#provideView()}. */
  public static WinningRecordContract.View proxyProvideScratchWinningRecordView(
      WinningRecordModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
