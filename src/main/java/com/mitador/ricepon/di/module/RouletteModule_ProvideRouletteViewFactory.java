/*
 * Returns the roulette view held by the module whenever get() or the static proxy is called, never
 * letting a null through.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.RouletteContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouletteModule_ProvideRouletteViewFactory implements Factory<RouletteContract.View> {
  public final RouletteModule module;

  public RouletteModule_ProvideRouletteViewFactory(RouletteModule module) {
    this.module = module;
  }

  @Override
  public RouletteContract.View get() {
    // A roulette module built with a null view makes this throw NullPointerException carrying this
    // message, on every call.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RouletteModule_ProvideRouletteViewFactory create(RouletteModule module) {
    return new RouletteModule_ProvideRouletteViewFactory(module);
  }

  public static RouletteContract.View proxyProvideRouletteView(RouletteModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
