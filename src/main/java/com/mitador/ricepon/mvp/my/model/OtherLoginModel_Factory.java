/*
 * Creates OtherLoginModel instances. get constructs a new model with the repository manager from
 * its provider, then fills the Gson and Application fields through the static
 * OtherLoginModel_MembersInjector setters. All three providers are queried anew on every call.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OtherLoginModel_Factory implements Factory<OtherLoginModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public OtherLoginModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public OtherLoginModel get() {
    // The model must exist before the two field writes below, and its request methods depend on
    // the Gson that is set next.
    OtherLoginModel instance = new OtherLoginModel(repositoryManagerProvider.get());
    OtherLoginModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OtherLoginModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OtherLoginModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OtherLoginModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose fields are not injected; mGson has to be assigned before any request
   * method runs.
   */
  public static OtherLoginModel newOtherLoginModel(IRepositoryManager repositoryManager) {
    return new OtherLoginModel(repositoryManager);
  }
}
