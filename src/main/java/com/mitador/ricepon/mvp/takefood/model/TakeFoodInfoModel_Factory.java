/*
 * Supplies TakeFoodInfoModel to Dagger. It keeps one provider for the constructor's repository
 * manager and two for the injected fields. get() builds a new instance on every call and then
 * fills its fields through TakeFoodInfoModel_MembersInjector.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeFoodInfoModel_Factory implements Factory<TakeFoodInfoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeFoodInfoModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TakeFoodInfoModel get() {
    TakeFoodInfoModel instance = new TakeFoodInfoModel(repositoryManagerProvider.get());
    TakeFoodInfoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TakeFoodInfoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without reading them.
   */
  public static TakeFoodInfoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TakeFoodInfoModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so requests on the returned model fail until mGson is set.
   */
  public static TakeFoodInfoModel newTakeFoodInfoModel(IRepositoryManager repositoryManager) {
    return new TakeFoodInfoModel(repositoryManager);
  }
}
