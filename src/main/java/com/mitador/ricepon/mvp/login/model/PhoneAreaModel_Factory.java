/*
 * Produces PhoneAreaModel instances for Dagger. get() builds one with the repository manager from
 * its provider, then sets mGson and mApplication through PhoneAreaModel_MembersInjector's static
 * setters. Each call asks all three providers again and returns a new object.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PhoneAreaModel_Factory implements Factory<PhoneAreaModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PhoneAreaModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public PhoneAreaModel get() {
    // The instance must exist before the setters below can write its fields.
    PhoneAreaModel instance = new PhoneAreaModel(repositoryManagerProvider.get());
    PhoneAreaModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PhoneAreaModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PhoneAreaModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PhoneAreaModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Only the constructor runs, so both injected fields of the returned model stay unset.
   */
  public static PhoneAreaModel newPhoneAreaModel(IRepositoryManager repositoryManager) {
    return new PhoneAreaModel(repositoryManager);
  }
}
