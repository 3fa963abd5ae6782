/*
 * Supplies MemberCenterContract.View from the view stored in MemberCenterModule, via get() for
 * injection or the static proxy for a given module.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MemberCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberCenterModule_ProvideMemberCenterViewFactory
        implements Factory<MemberCenterContract.View> {
  public final MemberCenterModule module;

  public MemberCenterModule_ProvideMemberCenterViewFactory(MemberCenterModule module) {
    this.module = module;
  }

  /**
   * This is uncached: each call reads the module's current view, and if it is null, checkNotNull
   * throws NullPointerException with the message below.
   */
  @Override
  public MemberCenterContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the module; no view is read here.
   */
  public static MemberCenterModule_ProvideMemberCenterViewFactory create(
      MemberCenterModule module) {
    return new MemberCenterModule_ProvideMemberCenterViewFactory(module);
  }

  public static MemberCenterContract.View proxyProvideMemberCenterView(MemberCenterModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
