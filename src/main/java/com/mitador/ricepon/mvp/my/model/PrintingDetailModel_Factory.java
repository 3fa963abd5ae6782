/*
 * Creates PrintingDetailModel instances. get builds a new model with the provided repository
 * manager, then sets its Gson and Application fields through the static
 * PrintingDetailModel_MembersInjector methods. Every provider is read again on each get call, and
 * a new model is constructed every time.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintingDetailModel_Factory implements Factory<PrintingDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public PrintingDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public PrintingDetailModel get() {
    // The instance is constructed before the field writes that follow, and it cannot serialize
    // requests until mGson has been set on the next line.
    PrintingDetailModel instance = new PrintingDetailModel(repositoryManagerProvider.get());
    PrintingDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    PrintingDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static PrintingDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new PrintingDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs the model without setting its fields, so the caller is responsible for assigning
   * mGson before any request method is used.
   */
  public static PrintingDetailModel newPrintingDetailModel(IRepositoryManager repositoryManager) {
    return new PrintingDetailModel(repositoryManager);
  }
}
