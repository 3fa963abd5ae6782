/*
 * Dagger MembersInjector for CouponCenterModel. injectMembers takes a value from each provider and
 * assigns the Gson and Application fields. The static helpers perform the same assignments with
 * given values, and CouponCenterModel_Factory calls them after constructing the model.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponCenterModel_MembersInjector
    implements MembersInjector<CouponCenterModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CouponCenterModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CouponCenterModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CouponCenterModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CouponCenterModel instance) {
    // Each call reads both providers again. Sharing one Gson or Application across models depends
    // on the providers' own scoping.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-visible field directly, so this class and the model must stay in the same
   * package.
   */
  public static void injectMGson(CouponCenterModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CouponCenterModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
