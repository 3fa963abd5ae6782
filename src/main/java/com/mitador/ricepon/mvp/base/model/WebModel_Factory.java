/*
 * Builds WebModel instances for Dagger: get constructs the model from the repository manager
 * provider, then fills its Gson and Application fields through the static setters of
 * WebModel_MembersInjector. create wraps the three providers in a new factory. newWebModel calls
 * the constructor only, so a model built that way keeps both injected fields null until they are
 * set separately.
 */
package com.mitador.ricepon.mvp.base.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebModel_Factory implements Factory<WebModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WebModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WebModel get() {
    // Constructor injection must come first because fields can only be set on an existing
    // instance; each provider is asked for a value once per get call.
    WebModel instance = new WebModel(repositoryManagerProvider.get());
    WebModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WebModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static WebModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    // A new factory is returned on every call; the providers are stored as given.
    return new WebModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link WebModel#WebModel(IRepositoryManager)}. */
  public static WebModel newWebModel(IRepositoryManager repositoryManager) {
    return new WebModel(repositoryManager);
  }
}
