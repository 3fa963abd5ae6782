/*
 * Builds TakewayRestaurantListModel instances for Dagger. get() first calls the constructor with
 * the repository manager, then sets mGson and mApplication through the static setters of
 * TakewayRestaurantListModel_MembersInjector. The constructor only hands the manager to BaseModel,
 * so it does not depend on those fields being set yet. Each get() call asks every provider again.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakewayRestaurantListModel_Factory implements Factory<TakewayRestaurantListModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakewayRestaurantListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TakewayRestaurantListModel get() {
    // The fields are still null at this point because they are declared without initializers.
    TakewayRestaurantListModel instance = new TakewayRestaurantListModel(repositoryManagerProvider.get());
    TakewayRestaurantListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TakewayRestaurantListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static TakewayRestaurantListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TakewayRestaurantListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose mGson is still null, so every request method fails until injectMembers
   * or the static setters have run.
   */
  public static TakewayRestaurantListModel newTakewayRestaurantListModel(IRepositoryManager repositoryManager) {
    return new TakewayRestaurantListModel(repositoryManager);
  }
}
