/*
 * Supplies the ad contract view by asking the start-page module's provideMainView on every get()
 * or static proxy call, and never returns null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.AdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartPageModule_ProvideMainViewFactory implements Factory<AdContract.View> {
  public final StartPageModule module;

  public StartPageModule_ProvideMainViewFactory(StartPageModule module) {
    this.module = module;
  }

  @Override
  public AdContract.View get() {
    // A null from provideMainView() becomes a NullPointerException with this message; the factory
    // keeps no cached view.
    return Preconditions.checkNotNull(module.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StartPageModule_ProvideMainViewFactory create(StartPageModule module) {
    return new StartPageModule_ProvideMainViewFactory(module);
  }

  public static AdContract.View proxyProvideMainView(StartPageModule instance) {
    return Preconditions.checkNotNull(instance.provideMainView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
