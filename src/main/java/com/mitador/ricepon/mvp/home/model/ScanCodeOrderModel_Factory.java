/*
 * Creates ScanCodeOrderModel for Dagger by calling the constructor with an IRepositoryManager,
 * then setting mGson and mApplication through ScanCodeOrderModel_MembersInjector. Every get() asks
 * each of the three providers again, so instance sharing follows the provider bindings.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanCodeOrderModel_Factory implements Factory<ScanCodeOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ScanCodeOrderModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ScanCodeOrderModel get() {
    // Construction has to come before injection, and the fields stay null until the next two lines
    // run.
    ScanCodeOrderModel instance = new ScanCodeOrderModel(repositoryManagerProvider.get());
    ScanCodeOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ScanCodeOrderModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; no dependency is fetched here.
   */
  public static ScanCodeOrderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ScanCodeOrderModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /** Proxies {@link ScanCodeOrderModel#ScanCodeOrderModel(IRepositoryManager)}. */
  public static ScanCodeOrderModel newScanCodeOrderModel(IRepositoryManager repositoryManager) {
    // Bypasses field injection, so the returned model has null mGson and mApplication.
    return new ScanCodeOrderModel(repositoryManager);
  }
}
