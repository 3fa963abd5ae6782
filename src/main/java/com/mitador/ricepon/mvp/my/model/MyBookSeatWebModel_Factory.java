/*
 * Produces MyBookSeatWebModel objects for Dagger in two stages: construction with the repository
 * manager, then Gson and Application set through MyBookSeatWebModel_MembersInjector. The stored
 * providers are queried on every get(), so each call returns a separate instance built from
 * freshly provided values.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyBookSeatWebModel_Factory implements Factory<MyBookSeatWebModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyBookSeatWebModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyBookSeatWebModel get() {
    // The model must exist before its fields can be assigned, so construction precedes both
    // setters.
    MyBookSeatWebModel instance = new MyBookSeatWebModel(repositoryManagerProvider.get());
    MyBookSeatWebModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MyBookSeatWebModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyBookSeatWebModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyBookSeatWebModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so deleteBooks on the returned model throws NullPointerException at
   * mGson.toJson until injectMGson is applied.
   */
  public static MyBookSeatWebModel newMyBookSeatWebModel(IRepositoryManager repositoryManager) {
    return new MyBookSeatWebModel(repositoryManager);
  }
}
