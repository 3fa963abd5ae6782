/*
 * Dagger factory for MyQueuingModel. get creates the model from the provided repository manager
 * and then fills mGson and mApplication through MyQueuingModel_MembersInjector, asking all three
 * providers again on every call, so whether instances share a Gson depends on what the providers
 * return.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyQueuingModel_Factory implements Factory<MyQueuingModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyQueuingModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyQueuingModel get() {
    MyQueuingModel instance = new MyQueuingModel(repositoryManagerProvider.get());
    // Injection follows construction, so neither field is available inside the MyQueuingModel
    // constructor.
    MyQueuingModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MyQueuingModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyQueuingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyQueuingModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model with no fields injected; getMyQueuing or deleteQueue on it throws
   * NullPointerException until mGson is set.
   */
  public static MyQueuingModel newMyQueuingModel(IRepositoryManager repositoryManager) {
    return new MyQueuingModel(repositoryManager);
  }
}
