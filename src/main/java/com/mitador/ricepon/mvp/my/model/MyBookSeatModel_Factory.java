/*
 * Creates MyBookSeatModel objects for Dagger: it constructs the model with the repository manager
 * from one provider, then sets Gson and Application via MyBookSeatModel_MembersInjector. Each
 * get() re-queries all three providers and returns a distinct instance.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBookSeatModel_Factory implements Factory<MyBookSeatModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyBookSeatModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyBookSeatModel get() {
    // The repository manager must be supplied at construction because the model hands it to the
    // BaseModel constructor through super.
    MyBookSeatModel instance = new MyBookSeatModel(repositoryManagerProvider.get());
    MyBookSeatModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MyBookSeatModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyBookSeatModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyBookSeatModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructor-only path: deleteBooks on the result would throw NullPointerException at
   * mGson.toJson until Gson is injected, while getAllBookings does not touch Gson.
   */
  public static MyBookSeatModel newMyBookSeatModel(IRepositoryManager repositoryManager) {
    return new MyBookSeatModel(repositoryManager);
  }
}
