/*
 * Fills a ScanCodeOrderModel's Gson and Application fields from two providers.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanCodeOrderModel_MembersInjector
    implements MembersInjector<ScanCodeOrderModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ScanCodeOrderModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ScanCodeOrderModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ScanCodeOrderModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Sets mGson and then mApplication from fresh provider calls; earlier values are overwritten,
   * and nulls are stored without complaint.
   */
  @Override
  public void injectMembers(ScanCodeOrderModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Shared with ScanCodeOrderModel_Factory, which calls it right after construction.
   */
  public static void injectMGson(ScanCodeOrderModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Writes the package-visible field directly; the model clears it again in onDestroy.
   */
  public static void injectMApplication(
      ScanCodeOrderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
