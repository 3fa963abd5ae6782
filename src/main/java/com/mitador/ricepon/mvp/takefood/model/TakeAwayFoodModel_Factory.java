/*
 * Creates TakeAwayFoodModel objects for Dagger. The repository manager provider feeds the
 * constructor, and the Gson and Application providers feed the fields afterwards. get() builds and
 * fully injects a fresh model each time and caches nothing.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeAwayFoodModel_Factory implements Factory<TakeAwayFoodModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeAwayFoodModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TakeAwayFoodModel get() {
    TakeAwayFoodModel instance = new TakeAwayFoodModel(repositoryManagerProvider.get());
    TakeAwayFoodModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TakeAwayFoodModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the three providers; they are not read until get().
   */
  public static TakeAwayFoodModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TakeAwayFoodModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose mGson is still null, so it cannot make requests until its members are
   * injected.
   */
  public static TakeAwayFoodModel newTakeAwayFoodModel(IRepositoryManager repositoryManager) {
    return new TakeAwayFoodModel(repositoryManager);
  }
}
