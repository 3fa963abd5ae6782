/*
 * Gives the scan-code-order view stored in the module to whoever asks, through get() or the static
 * proxy, rejecting null in both.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.ScanCodeOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanCodeOrderModule_ProvideScanCodeOrderViewFactory implements Factory<ScanCodeOrderContract.View> {
  public final ScanCodeOrderModule module;

  public ScanCodeOrderModule_ProvideScanCodeOrderViewFactory(ScanCodeOrderModule module) {
    this.module = module;
  }

  @Override
  public ScanCodeOrderContract.View get() {
    // Reads the module's public view field through getView() on every call, so the latest
    // assignment to that field wins, and a null one throws NullPointerException here.
    return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ScanCodeOrderModule_ProvideScanCodeOrderViewFactory create(ScanCodeOrderModule module) {
    return new ScanCodeOrderModule_ProvideScanCodeOrderViewFactory(module);
  }

  public static ScanCodeOrderContract.View proxyProvideScanCodeOrderView(ScanCodeOrderModule instance) {
    return Preconditions.checkNotNull(instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
