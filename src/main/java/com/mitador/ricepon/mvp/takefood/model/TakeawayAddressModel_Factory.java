/*
 * Builds TakeawayAddressModel instances for Dagger. get() first calls the constructor with the
 * repository manager from its provider, then sets mGson and mApplication through the static
 * methods of TakeawayAddressModel_MembersInjector. Constructor injection therefore always runs
 * before field injection, and each get() call asks every provider again.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeawayAddressModel_Factory implements Factory<TakeawayAddressModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeawayAddressModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TakeawayAddressModel get() {
    // The object exists before its fields are set, so the TakeawayAddressModel constructor cannot
    // use mGson or mApplication.
    TakeawayAddressModel instance = new TakeawayAddressModel(repositoryManagerProvider.get());
    TakeawayAddressModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TakeawayAddressModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static TakeawayAddressModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TakeawayAddressModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Supplies only the constructor argument and leaves mGson and mApplication unset, so the caller
   * must fill them, for example through TakeawayAddressModel_MembersInjector.injectMembers.
   */
  public static TakeawayAddressModel newTakeawayAddressModel(IRepositoryManager repositoryManager) {
    return new TakeawayAddressModel(repositoryManager);
  }
}
