/*
 * Dagger Factory that builds AdModel. get() first constructs it with the IRepositoryManager from
 * its provider, then sets Gson and Application through AdModel_MembersInjector. It calls each of
 * the three providers once per get(), and create() only wraps the providers.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdModel_Factory implements Factory<AdModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AdModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdModel get() {
    // Constructor injection comes first and the setters run only once the instance exists, so
    // AdModel cannot rely on Gson or Application inside its constructor.
    AdModel instance = new AdModel(repositoryManagerProvider.get());
    AdModel_MembersInjector.injectSetMGson(instance, gsonProvider.get());
    AdModel_MembersInjector.injectSetMApplication(instance, applicationProvider.get());
    return instance;
  }

  public static AdModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new AdModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }

  /** Proxies {@link AdModel#AdModel(IRepositoryManager)}. */
  public static AdModel newAdModel(IRepositoryManager repositoryManager) {
    // Unlike get(), this skips both setters, so the caller must supply Gson and Application
    // itself.
    return new AdModel(repositoryManager);
  }
}
