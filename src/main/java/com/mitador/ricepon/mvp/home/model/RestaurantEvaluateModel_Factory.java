/*
 * Builds RestaurantEvaluateModel instances for Dagger. get() pulls an IRepositoryManager for the
 * constructor, then hands Gson and Application to the members injector's static setters. The three
 * providers are held for the factory's life and asked again on every get(), so whether instances
 * are shared depends on how those providers are bound.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestaurantEvaluateModel_Factory
    implements Factory<RestaurantEvaluateModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RestaurantEvaluateModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RestaurantEvaluateModel get() {
    // Construction comes first because the fields can only be set on an existing object; mGson is
    // then set before mApplication.
    RestaurantEvaluateModel instance =
        new RestaurantEvaluateModel(repositoryManagerProvider.get());
    RestaurantEvaluateModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RestaurantEvaluateModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RestaurantEvaluateModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RestaurantEvaluateModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link RestaurantEvaluateModel#RestaurantEvaluateModel(IRepositoryManager)}. */
  public static RestaurantEvaluateModel newRestaurantEvaluateModel(
      IRepositoryManager repositoryManager) {
    // Runs only the constructor, so mGson and mApplication stay null until someone injects them.
    return new RestaurantEvaluateModel(repositoryManager);
  }
}
