/*
 * Supplies OrderContract.View from the view held by MainModule, through get() or the static proxy
 * given a module.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.OrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<OrderContract.View> {
  public final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    this.module = module;
  }

  /**
   * Returns the module's view field as it stands at call time. A null there throws
   * NullPointerException with the message below.
   */
  @Override
  public OrderContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates a new factory on each call.
   */
  public static MainModule_ProvideMainViewFactory create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  public static OrderContract.View proxyProvideMainView(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
