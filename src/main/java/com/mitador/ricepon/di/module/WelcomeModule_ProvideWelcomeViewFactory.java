/*
 * Exposes the view stored in a WelcomeModule as WelcomeContract.View, through get for Dagger and
 * through proxyProvideWelcomeView for direct callers. Both read the module's view each time and
 * throw NullPointerException when it is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.WelcomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeModule_ProvideWelcomeViewFactory implements Factory<WelcomeContract.View> {
  public final WelcomeModule module;

  public WelcomeModule_ProvideWelcomeViewFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public WelcomeContract.View get() {
    // A module built with a null view passes construction and only fails here, on the first get.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeModule_ProvideWelcomeViewFactory create(WelcomeModule module) {
    return new WelcomeModule_ProvideWelcomeViewFactory(module);
  }

  /** Proxies {@link WelcomeModule#provideView()}. */
  public static WelcomeContract.View proxyProvideWelcomeView(WelcomeModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
