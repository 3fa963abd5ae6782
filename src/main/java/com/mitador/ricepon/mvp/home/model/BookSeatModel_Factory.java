/*
 * Dagger Factory for BookSeatModel. get() builds a new instance from the repository manager
 * provider, then writes Gson and Application into it through BookSeatModel_MembersInjector, so
 * each call returns a separate, fully injected object. create() only wraps the three providers.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookSeatModel_Factory implements Factory<BookSeatModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public BookSeatModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public BookSeatModel get() {
    // Fields are filled after the constructor returns, so BookSeatModel's constructor sees mGson
    // and mApplication still null.
    BookSeatModel instance = new BookSeatModel(repositoryManagerProvider.get());
    BookSeatModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    BookSeatModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static BookSeatModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new BookSeatModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link BookSeatModel#BookSeatModel(IRepositoryManager)}. */
  public static BookSeatModel newBookSeatModel(IRepositoryManager repositoryManager) {
    // Builds the model without member injection, leaving mGson and mApplication null until the
    // caller injects them, for example with BookSeatModel_MembersInjector.
    return new BookSeatModel(repositoryManager);
  }
}
