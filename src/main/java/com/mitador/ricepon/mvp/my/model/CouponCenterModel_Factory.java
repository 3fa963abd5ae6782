/*
 * Dagger Factory for CouponCenterModel. It stores providers for the repository manager, Gson and
 * Application. Each get() call creates a new model and then injects both fields through
 * CouponCenterModel_MembersInjector, so the model can sign and encrypt requests as soon as it is
 * returned. create bundles the providers. newCouponCenterModel returns an instance with no fields
 * injected.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponCenterModel_Factory implements Factory<CouponCenterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CouponCenterModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CouponCenterModel get() {
    // The constructor takes only the repository manager. The two fields are filled in afterwards,
    // in Gson then Application order.
    CouponCenterModel instance = new CouponCenterModel(repositoryManagerProvider.get());
    CouponCenterModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CouponCenterModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CouponCenterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CouponCenterModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The returned model has null mGson and mApplication until its members are injected. Until then,
   * both request methods would fail.
   */
  public static CouponCenterModel newCouponCenterModel(IRepositoryManager repositoryManager) {
    return new CouponCenterModel(repositoryManager);
  }
}
