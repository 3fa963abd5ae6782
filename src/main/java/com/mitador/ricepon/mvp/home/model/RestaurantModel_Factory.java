/*
 * Supplies RestaurantModel for Dagger. get() builds it with an IRepositoryManager from its
 * provider, then sets mGson and mApplication through RestaurantModel_MembersInjector's static
 * methods. The providers are stored at creation and queried on every get().
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantModel_Factory implements Factory<RestaurantModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RestaurantModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RestaurantModel get() {
    // Fields are injected after construction, so the constructor cannot use mGson or mApplication.
    RestaurantModel instance = new RestaurantModel(repositoryManagerProvider.get());
    RestaurantModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RestaurantModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that only wraps the three providers; nothing is fetched until get() is
   * called.
   */
  public static RestaurantModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RestaurantModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link RestaurantModel#RestaurantModel(IRepositoryManager)}. */
  public static RestaurantModel newRestaurantModel(IRepositoryManager repositoryManager) {
    // Skips field injection, leaving mGson null, so the request methods fail until it is set.
    return new RestaurantModel(repositoryManager);
  }
}
