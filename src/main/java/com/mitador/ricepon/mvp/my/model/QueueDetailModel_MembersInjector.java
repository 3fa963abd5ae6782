/*
 * Sets the Gson and Application fields on a QueueDetailModel that already exists, either through
 * injectMembers with the stored providers or through the static setters, which
 * QueueDetailModel_Factory also calls right after construction.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QueueDetailModel_MembersInjector
    implements MembersInjector<QueueDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public QueueDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<QueueDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new QueueDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(QueueDetailModel instance) {
    // Gson is written before Application, and each call draws a new value from both providers.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, which works only because this class shares the model's package.
   */
  public static void injectMGson(QueueDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(QueueDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
