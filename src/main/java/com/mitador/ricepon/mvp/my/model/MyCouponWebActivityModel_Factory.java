/*
 * Dagger factory that builds a MyCouponWebActivityModel. get constructs the model with the
 * repository manager from its provider, then sets mGson and mApplication through the members
 * injector's static setters, so every instance it returns is ready to send requests.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyCouponWebActivityModel_Factory implements Factory<MyCouponWebActivityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCouponWebActivityModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MyCouponWebActivityModel get() {
    MyCouponWebActivityModel instance = new MyCouponWebActivityModel(repositoryManagerProvider.get());
    // The fields are set only after the constructor returns, so the constructor cannot use mGson
    // or mApplication.
    MyCouponWebActivityModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MyCouponWebActivityModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MyCouponWebActivityModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCouponWebActivityModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model without field injection; mGson stays null until it is set, so a request made
   * before then throws NullPointerException.
   */
  public static MyCouponWebActivityModel newMyCouponWebActivityModel(
      IRepositoryManager repositoryManager) {
    return new MyCouponWebActivityModel(repositoryManager);
  }
}
