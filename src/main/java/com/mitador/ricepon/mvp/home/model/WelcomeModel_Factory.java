/*
 * Builds WelcomeModel for Dagger. get() constructs it with a provided IRepositoryManager, then
 * injects Gson and Application through WelcomeModel_MembersInjector's static setters. Each get()
 * asks every provider again.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WelcomeModel_Factory implements Factory<WelcomeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WelcomeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WelcomeModel get() {
    // Injection must follow construction; without these lines, getAppClause and getFlatvbedConfig
    // would hit a null mGson.
    WelcomeModel instance = new WelcomeModel(repositoryManagerProvider.get());
    WelcomeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WelcomeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Holds the providers only; nothing is resolved until get() is called.
   */
  public static WelcomeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WelcomeModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link WelcomeModel#WelcomeModel(IRepositoryManager)}. */
  public static WelcomeModel newWelcomeModel(IRepositoryManager repositoryManager) {
    // Leaves mGson and mApplication null; the unsigned requests do not read them, but the signed
    // ones do.
    return new WelcomeModel(repositoryManager);
  }
}
