/*
 * Injects Gson and Application into an existing BookSeatModel by assigning its fields directly,
 * calling each provider once per injectMembers call; BookSeatModel_Factory reuses the static
 * helpers after construction.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookSeatModel_MembersInjector implements MembersInjector<BookSeatModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BookSeatModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<BookSeatModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new BookSeatModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(BookSeatModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(BookSeatModel instance, Gson mGson) {
    // Direct assignment works because mGson has no access modifier and this injector sits in the
    // same package as BookSeatModel.
    instance.mGson = mGson;
  }

  public static void injectMApplication(BookSeatModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
