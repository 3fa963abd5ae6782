/*
 * Dagger factory for MySettingModel. get builds the model with the repository manager from its
 * provider, then sets mGson and mApplication through MySettingModel_MembersInjector, so callers
 * receive a model that is ready for checkAppVersion and getAppClause.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MySettingModel_Factory implements Factory<MySettingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MySettingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MySettingModel get() {
    MySettingModel instance = new MySettingModel(repositoryManagerProvider.get());
    // Field injection runs only after the constructor, so nothing in the constructor may rely on
    // these fields.
    MySettingModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MySettingModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MySettingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MySettingModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection; a model built here needs mGson set before any request, or toJson throws
   * NullPointerException.
   */
  public static MySettingModel newMySettingModel(IRepositoryManager repositoryManager) {
    return new MySettingModel(repositoryManager);
  }
}
