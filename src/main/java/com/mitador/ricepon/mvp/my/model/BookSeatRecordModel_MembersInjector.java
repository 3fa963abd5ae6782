/*
 * Dagger MembersInjector for BookSeatRecordModel. injectMembers reads one value from each provider
 * and assigns the Gson and Application fields. The static helpers assign supplied values directly
 * and are used by BookSeatRecordModel_Factory right after construction.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookSeatRecordModel_MembersInjector
    implements MembersInjector<BookSeatRecordModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BookSeatRecordModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BookSeatRecordModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BookSeatRecordModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BookSeatRecordModel instance) {
    // Reads the providers on every call, so whether instances are shared depends on how each
    // provider is scoped.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-visible field directly, which requires this class to stay in the model's
   * package.
   */
  public static void injectMGson(BookSeatRecordModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(BookSeatRecordModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
