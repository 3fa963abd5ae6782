/*
 * Builds StayPayOrderModel objects for Dagger: each get() passes the IRepositoryManager from its
 * provider to the constructor, then fills Gson and Application via the static setters of
 * StayPayOrderModel_MembersInjector. All three providers are queried again per call, so instance
 * sharing rests on them.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StayPayOrderModel_Factory implements Factory<StayPayOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StayPayOrderModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public StayPayOrderModel get() {
    // The constructor runs first because the setters below need an instance to write into.
    StayPayOrderModel instance = new StayPayOrderModel(repositoryManagerProvider.get());
    StayPayOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StayPayOrderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static StayPayOrderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new StayPayOrderModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, leaving Gson and Application null, while getStayPayOrderList needs Gson
   * to be set.
   */
  public static StayPayOrderModel newStayPayOrderModel(IRepositoryManager repositoryManager) {
    return new StayPayOrderModel(repositoryManager);
  }
}
