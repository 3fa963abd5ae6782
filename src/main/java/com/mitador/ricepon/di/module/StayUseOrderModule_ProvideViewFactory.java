/*
 * Serves the view held by a StayUseOrderModule as the StayUseOrder contract View, both through get
 * and through the static proxyProvideView. Each call reads the module's current view and throws
 * NullPointerException when it is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayUseOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StayUseOrderModule_ProvideViewFactory
    implements Factory<StayUseOrderContract.View> {
  public final StayUseOrderModule module;

  public StayUseOrderModule_ProvideViewFactory(StayUseOrderModule module) {
    this.module = module;
  }

  @Override
  public StayUseOrderContract.View get() {
    // Nothing is cached here: reassigning the module's public view field changes later results,
    // and a null view is only detected at this call.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StayUseOrderModule_ProvideViewFactory create(StayUseOrderModule module) {
    return new StayUseOrderModule_ProvideViewFactory(module);
  }

  /** Proxies {@link StayUseOrderModule#provideView()}. */
  public static StayUseOrderContract.View proxyProvideView(StayUseOrderModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
