/*
 * Supplies GameListContract.View from the view that GameListModule stored at construction, via
 * get() or the static proxy.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.GameListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameListModule_ProvideGameListViewFactory implements Factory<GameListContract.View> {
  public final GameListModule module;

  public GameListModule_ProvideGameListViewFactory(GameListModule module) {
    this.module = module;
  }

  /**
   * Reads the module's public view field through provideView on each call. If that field is null,
   * checkNotNull throws NullPointerException with the message below.
   */
  @Override
  public GameListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameListModule_ProvideGameListViewFactory create(GameListModule module) {
    return new GameListModule_ProvideGameListViewFactory(module);
  }

  public static GameListContract.View proxyProvideGameListView(GameListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
