/*
 * Supplies GameListContract.Model by routing a GameListModel from modelProvider through
 * GameListModule.provideModel, which returns the same object typed as the contract. get() serves
 * injection, and the static proxy accepts the model directly.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.game.contract.GameListContract;
import com.mitador.ricepon.mvp.game.model.GameListModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameListModule_ProvideGameListModelFactory implements Factory<GameListContract.Model> {
  public final GameListModule module;

  public final Provider<GameListModel> modelProvider;

  public GameListModule_ProvideGameListModelFactory(
      GameListModule module, Provider<GameListModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * modelProvider.get() runs on every call, so whether the model is shared depends on that
   * provider. A null result throws NullPointerException with the message below.
   */
  @Override
  public GameListContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameListModule_ProvideGameListModelFactory create(
      GameListModule module, Provider<GameListModel> modelProvider) {
    return new GameListModule_ProvideGameListModelFactory(module, modelProvider);
  }

  public static GameListContract.Model proxyProvideGameListModel(
      GameListModule instance, GameListModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
