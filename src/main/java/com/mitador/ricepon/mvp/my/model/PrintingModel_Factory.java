/*
 * Creates PrintingModel instances. get constructs a new model from the repository manager
 * provider, then sets its Gson and Application fields through the static
 * PrintingModel_MembersInjector setters. Each of the three providers is asked again on every call.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintingModel_Factory implements Factory<PrintingModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PrintingModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PrintingModel get() {
    // Construction comes before the field writes below; until mGson is assigned, the model cannot
    // serialize any request.
    PrintingModel instance = new PrintingModel(repositoryManagerProvider.get());
    PrintingModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PrintingModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PrintingModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PrintingModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Skips field injection, so mGson must be set by the caller before getPrintingList or stampStick
   * is called.
   */
  public static PrintingModel newPrintingModel(IRepositoryManager repositoryManager) {
    return new PrintingModel(repositoryManager);
  }
}
