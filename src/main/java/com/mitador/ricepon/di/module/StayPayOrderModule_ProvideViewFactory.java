/*
 * Exposes the view stored in a StayPayOrderModule as a Factory for the StayPayOrder contract View,
 * through get for Dagger and proxyProvideView for direct callers. Both paths read the module's
 * view on each call and throw NullPointerException if it is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayPayOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StayPayOrderModule_ProvideViewFactory implements Factory<StayPayOrderContract.View> {
  public final StayPayOrderModule module;

  public StayPayOrderModule_ProvideViewFactory(StayPayOrderModule module) {
    this.module = module;
  }

  @Override
  public StayPayOrderContract.View get() {
    // The view is not cached here, so a later reassignment of the module's public view field
    // changes what get returns. A module built with null fails at this point, not at construction.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StayPayOrderModule_ProvideViewFactory create(StayPayOrderModule module) {
    return new StayPayOrderModule_ProvideViewFactory(module);
  }

  /** Proxies {@link StayPayOrderModule#provideView()}. */
  public static StayPayOrderContract.View proxyProvideView(StayPayOrderModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
