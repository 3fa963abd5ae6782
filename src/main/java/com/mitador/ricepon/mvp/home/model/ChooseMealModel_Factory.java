/*
 * Builds ChooseMealModel instances for the dependency graph. get() first takes a repository
 * manager from its provider and passes it to the constructor. It then takes a Gson and an
 * Application and hands each to the matching static setter on ChooseMealModel_MembersInjector. The
 * three providers are fixed when the factory is created and are read once per get() call.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseMealModel_Factory implements Factory<ChooseMealModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ChooseMealModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ChooseMealModel get() {
    // Construction comes before field injection, so the ChooseMealModel constructor runs before
    // this factory sets mGson or mApplication.
    ChooseMealModel instance = new ChooseMealModel(repositoryManagerProvider.get());
    ChooseMealModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ChooseMealModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ChooseMealModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ChooseMealModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model from the constructor alone; mGson and mApplication are not set here, so the
   * caller must inject them.
   */
  public static ChooseMealModel newChooseMealModel(IRepositoryManager repositoryManager) {
    return new ChooseMealModel(repositoryManager);
  }
}
