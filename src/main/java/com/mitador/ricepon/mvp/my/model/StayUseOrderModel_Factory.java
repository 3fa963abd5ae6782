/*
 * Creates StayUseOrderModel objects for Dagger: get() hands the IRepositoryManager from its
 * provider to the constructor, then the static setters of StayUseOrderModel_MembersInjector fill
 * Gson and Application. Each call reads all three providers again, so whether instances are shared
 * depends on them.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StayUseOrderModel_Factory implements Factory<StayUseOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StayUseOrderModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public StayUseOrderModel get() {
    // Construction comes first, since the setters below write into this instance.
    StayUseOrderModel instance = new StayUseOrderModel(repositoryManagerProvider.get());
    StayUseOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StayUseOrderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static StayUseOrderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new StayUseOrderModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds a model without field injection; Gson and Application stay null here, and
   * getStayUseOrderList cannot run until Gson is set.
   */
  public static StayUseOrderModel newStayUseOrderModel(IRepositoryManager repositoryManager) {
    return new StayUseOrderModel(repositoryManager);
  }
}
