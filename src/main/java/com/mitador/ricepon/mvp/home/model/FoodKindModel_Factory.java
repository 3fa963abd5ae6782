/*
 * Creates FoodKindModel instances for the dependency graph. get() passes a provided repository
 * manager to the constructor, then sets mGson and mApplication through
 * FoodKindModel_MembersInjector's static setters. The providers are stored once and are read on
 * each get() call.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoodKindModel_Factory implements Factory<FoodKindModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FoodKindModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FoodKindModel get() {
    // FoodKindModel's constructor only forwards the manager to BaseModel, so it can run before the
    // two fields are filled.
    FoodKindModel instance = new FoodKindModel(repositoryManagerProvider.get());
    FoodKindModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FoodKindModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FoodKindModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FoodKindModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model without injecting mGson or mApplication; the caller must set them if they are
   * needed.
   */
  public static FoodKindModel newFoodKindModel(IRepositoryManager repositoryManager) {
    return new FoodKindModel(repositoryManager);
  }
}
