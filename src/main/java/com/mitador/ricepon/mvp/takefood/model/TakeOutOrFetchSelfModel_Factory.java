/*
 * Produces TakeOutOrFetchSelfModel objects for Dagger. Three providers are stored: the repository
 * manager feeds the constructor, and Gson and Application are written into fields afterwards.
 * get() returns a new, fully injected model on every call, and the factory holds no instance
 * between calls.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeOutOrFetchSelfModel_Factory implements Factory<TakeOutOrFetchSelfModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeOutOrFetchSelfModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TakeOutOrFetchSelfModel get() {
    TakeOutOrFetchSelfModel instance =
        new TakeOutOrFetchSelfModel(repositoryManagerProvider.get());
    TakeOutOrFetchSelfModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TakeOutOrFetchSelfModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only records the providers; they are first read when get() runs.
   */
  public static TakeOutOrFetchSelfModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TakeOutOrFetchSelfModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The returned model has null fields until TakeOutOrFetchSelfModel_MembersInjector is applied,
   * so queryInfo would fail on it.
   */
  public static TakeOutOrFetchSelfModel newTakeOutOrFetchSelfModel(
      IRepositoryManager repositoryManager) {
    return new TakeOutOrFetchSelfModel(repositoryManager);
  }
}
