/*
 * Dagger Factory for GuideVideoModel that keeps one Provider per dependency. Each get() constructs
 * a new model from the repository manager and then sets the Gson and Application fields through
 * the members injector. create() wraps the providers, while newGuideVideoModel skips field
 * injection entirely.
 */
package com.mitador.ricepon.mvp.guidance.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GuideVideoModel_Factory implements Factory<GuideVideoModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GuideVideoModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public GuideVideoModel get() {
    // Fields can only be set after the constructor returns an instance, so construction comes
    // first and the two field injections follow in order.
    GuideVideoModel instance = new GuideVideoModel(repositoryManagerProvider.get());
    GuideVideoModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    GuideVideoModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static GuideVideoModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new GuideVideoModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link GuideVideoModel#GuideVideoModel(IRepositoryManager)}. */
  public static GuideVideoModel newGuideVideoModel(IRepositoryManager repositoryManager) {
    return new GuideVideoModel(repositoryManager);
  }
}
