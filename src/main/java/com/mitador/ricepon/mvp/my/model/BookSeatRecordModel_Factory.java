/*
 * Dagger Factory for BookSeatRecordModel. It keeps providers for the repository manager, Gson and
 * Application. get() constructs a new model from the repository manager and then sets both fields
 * through BookSeatRecordModel_MembersInjector, so the result can call deleteBooks immediately. The
 * static create method bundles the providers. newBookSeatRecordModel builds an instance whose
 * injected fields are left null.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookSeatRecordModel_Factory implements Factory<BookSeatRecordModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BookSeatRecordModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BookSeatRecordModel get() {
    // Constructor first, then field injection. The fields do not exist as constructor arguments,
    // so they can only be set once the object exists.
    BookSeatRecordModel instance = new BookSeatRecordModel(repositoryManagerProvider.get());
    BookSeatRecordModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BookSeatRecordModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BookSeatRecordModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BookSeatRecordModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Fields stay null on this path. Members must be injected before deleteBooks is used.
   */
  public static BookSeatRecordModel newBookSeatRecordModel(IRepositoryManager repositoryManager) {
    return new BookSeatRecordModel(repositoryManager);
  }
}
