/*
 * Creates OnlinePaymentModel instances for Dagger. get builds the model with the repository
 * manager and then sets its Gson and Application fields through
 * OnlinePaymentModel_MembersInjector, so the model is complete only when get returns. Each call to
 * get asks every provider again and returns a new instance, and this class keeps no earlier
 * instance.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlinePaymentModel_Factory implements Factory<OnlinePaymentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OnlinePaymentModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OnlinePaymentModel get() {
    // The object must exist before its fields can be set, so construction comes first. The fields
    // are then filled in Gson-then-Application order by the injector's static methods, the same
    // ones injectMembers uses.
    OnlinePaymentModel instance = newOnlinePaymentModel(repositoryManagerProvider.get());
    OnlinePaymentModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OnlinePaymentModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OnlinePaymentModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OnlinePaymentModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static OnlinePaymentModel newOnlinePaymentModel(IRepositoryManager repositoryManager) {
    return new OnlinePaymentModel(repositoryManager);
  }
}
