/*
 * Creates RestaurantDetailsModel instances for the dependency graph. get() builds the model from a
 * provided repository manager, then sets mGson and mApplication through
 * RestaurantDetailsModel_MembersInjector's static setters. Each get() call yields a new instance,
 * and the three providers stay fixed for the factory's lifetime.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantDetailsModel_Factory implements Factory<RestaurantDetailsModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RestaurantDetailsModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RestaurantDetailsModel get() {
    // The constructor only forwards the manager to BaseModel; the fields injected next are first
    // read when a request method runs.
    RestaurantDetailsModel instance = new RestaurantDetailsModel(repositoryManagerProvider.get());
    RestaurantDetailsModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RestaurantDetailsModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RestaurantDetailsModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RestaurantDetailsModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so getRestaurantById and getBookSeatMaxSize fail on this model until
   * mGson is set.
   */
  public static RestaurantDetailsModel newRestaurantDetailsModel(
      IRepositoryManager repositoryManager) {
    return new RestaurantDetailsModel(repositoryManager);
  }
}
