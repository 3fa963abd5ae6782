/*
 * Creates LoginOrRegisterModel instances for Dagger. get() calls the injecting constructor with
 * the repository manager, then assigns mGson and mApplication through
 * LoginOrRegisterModel_MembersInjector, so the returned model can make its encrypted requests that
 * read mGson. Every get() builds a new object and asks each provider again.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginOrRegisterModel_Factory implements Factory<LoginOrRegisterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LoginOrRegisterModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public LoginOrRegisterModel get() {
    // Construction has to come first, because the two setters that follow write into this
    // instance.
    LoginOrRegisterModel instance = new LoginOrRegisterModel(repositoryManagerProvider.get());
    LoginOrRegisterModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    LoginOrRegisterModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static LoginOrRegisterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new LoginOrRegisterModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so the result's mGson is null and its encrypted requests throw until
   * the fields are set.
   */
  public static LoginOrRegisterModel newLoginOrRegisterModel(IRepositoryManager repositoryManager) {
    return new LoginOrRegisterModel(repositoryManager);
  }
}
