/*
 * Dagger Factory that builds AllOrderModel. It holds providers for the repository manager, Gson
 * and Application. Each get() call constructs a new model through its constructor and then sets
 * both injected fields through AllOrderModel_MembersInjector, so a returned instance is ready to
 * issue requests. The static create method wraps the three providers, and newAllOrderModel builds
 * a bare instance without field injection.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllOrderModel_Factory implements Factory<AllOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AllOrderModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public AllOrderModel get() {
    // Field injection must follow construction, because the fields are not constructor parameters.
    // Each call yields a separate instance, since nothing is cached here.
    AllOrderModel instance = new AllOrderModel(repositoryManagerProvider.get());
    AllOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    AllOrderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static AllOrderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new AllOrderModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose mGson and mApplication are still null. A caller must inject the members
   * before making requests.
   */
  public static AllOrderModel newAllOrderModel(IRepositoryManager repositoryManager) {
    return new AllOrderModel(repositoryManager);
  }
}
