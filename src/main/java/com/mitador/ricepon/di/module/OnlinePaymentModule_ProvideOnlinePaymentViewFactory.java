/*
 * Supplies the OnlinePaymentContract.View held by an OnlinePaymentModule. The view is read through
 * getView() on each get() or proxy call, and a null view produces NullPointerException rather than
 * reaching the injection site.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.OnlinePaymentContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OnlinePaymentModule_ProvideOnlinePaymentViewFactory
    implements Factory<OnlinePaymentContract.View> {
  public final OnlinePaymentModule module;

  public OnlinePaymentModule_ProvideOnlinePaymentViewFactory(OnlinePaymentModule module) {
    this.module = module;
  }

  /**
   * Reads the module's field each time, so a view assigned to the public field after construction
   * is what gets returned.
   */
  @Override
  public OnlinePaymentContract.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OnlinePaymentModule_ProvideOnlinePaymentViewFactory create(
      OnlinePaymentModule module) {
    return new OnlinePaymentModule_ProvideOnlinePaymentViewFactory(module);
  }

  public static OnlinePaymentContract.View proxyProvideOnlinePaymentView(
      OnlinePaymentModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
