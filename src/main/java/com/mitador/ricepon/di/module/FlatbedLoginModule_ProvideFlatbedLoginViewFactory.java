/*
 * Supplies FlatbedLoginContract.View to Dagger by asking FlatbedLoginModule.provideView, with
 * get() for graph use and a static proxy that takes the module directly.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.login.contract.FlatbedLoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FlatbedLoginModule_ProvideFlatbedLoginViewFactory
        implements Factory<FlatbedLoginContract.View> {
  public final FlatbedLoginModule module;

  public FlatbedLoginModule_ProvideFlatbedLoginViewFactory(FlatbedLoginModule module) {
    this.module = module;
  }

  /**
   * Delegates on every call without caching. If provideView yields null,
   * Preconditions.checkNotNull throws NullPointerException carrying the message below.
   */
  @Override
  public FlatbedLoginContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call and keeps the given module reference for the factory's
   * lifetime.
   */
  public static FlatbedLoginModule_ProvideFlatbedLoginViewFactory create(
      FlatbedLoginModule module) {
    return new FlatbedLoginModule_ProvideFlatbedLoginViewFactory(module);
  }

  public static FlatbedLoginContract.View proxyProvideFlatbedLoginView(FlatbedLoginModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
