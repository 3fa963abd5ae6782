/*
 * Creates FoodFineItemModel instances for the dependency graph. get() takes a repository manager
 * from its provider for the constructor, then takes a Gson and an Application and passes them to
 * FoodFineItemModel_MembersInjector's static setters. Each get() call builds a new model, and this
 * class keeps no instance between calls.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodFineItemModel_Factory implements Factory<FoodFineItemModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FoodFineItemModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FoodFineItemModel get() {
    // The constructor only passes the manager on to BaseModel, so it does not need the two fields
    // that are injected right after it.
    FoodFineItemModel instance = new FoodFineItemModel(repositoryManagerProvider.get());
    FoodFineItemModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FoodFineItemModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FoodFineItemModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FoodFineItemModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model with mGson and mApplication unset; getFoodFineItemData fails on it until mGson
   * is injected.
   */
  public static FoodFineItemModel newFoodFineItemModel(IRepositoryManager repositoryManager) {
    return new FoodFineItemModel(repositoryManager);
  }
}
