/*
 * Creates MyCollectionWebModel objects for Dagger: construction with the repository manager, then
 * Gson and Application through the model's members injector. Every get() re-queries the three
 * providers and returns a new model, while create just wraps the providers in a factory.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectionWebModel_Factory implements Factory<MyCollectionWebModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCollectionWebModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyCollectionWebModel get() {
    // Fields are set only after construction; a model used before injectMGson would throw
    // NullPointerException at mGson.toJson in any of its three requests.
    MyCollectionWebModel instance = new MyCollectionWebModel(repositoryManagerProvider.get());
    MyCollectionWebModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MyCollectionWebModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyCollectionWebModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCollectionWebModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor only, with Gson and Application left null.
   */
  public static MyCollectionWebModel newMyCollectionWebModel(IRepositoryManager repositoryManager) {
    return new MyCollectionWebModel(repositoryManager);
  }
}
