/*
 * Supplies GameListModel instances for injection. get builds the model through its constructor
 * with the repository manager, then fills the Gson and Application fields through
 * GameListModel_MembersInjector's static setters. create only wraps the three providers.
 * newGameListModel builds a model with no field injection at all.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameListModel_Factory implements Factory<GameListModel> {
  /**
   * Read once per get call to obtain the repository manager for the constructor.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GameListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GameListModel get() {
    // Each call reads every provider once and returns a new model; this class keeps no instance
    // between calls.
    GameListModel instance = new GameListModel(repositoryManagerProvider.get());
    // The fields are set only after the constructor returns, so the constructor cannot rely on
    // mGson or mApplication.
    GameListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GameListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GameListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GameListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The model returned here still has null mGson and mApplication, so getGameList fails until they
   * are injected.
   */
  public static GameListModel newGameListModel(IRepositoryManager repositoryManager) {
    return new GameListModel(repositoryManager);
  }
}
