/*
 * Fills two fields of TakeawayAddressActivity from the providers held here: first the presenter,
 * through the base activity's injector, and then mErrorHandler through its own static helper. Each
 * injectMembers call asks each provider once, so whether instances are shared depends on the
 * providers' scope.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import com.mitador.ricepon.mvp.takefood.presenter.TakeawayAddressPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TakeawayAddressActivity_MembersInjector
    implements MembersInjector<TakeawayAddressActivity> {
  private final Provider<TakeawayAddressPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public TakeawayAddressActivity_MembersInjector(
      Provider<TakeawayAddressPresenter> mPresenterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<TakeawayAddressActivity> create(
      Provider<TakeawayAddressPresenter> mPresenterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new TakeawayAddressActivity_MembersInjector(mPresenterProvider, mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(TakeawayAddressActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  /**
   * Writes the field directly, so mErrorHandler must stay visible to this package; a null handler
   * is stored as is, with no check.
   */
  public static void injectMErrorHandler(TakeawayAddressActivity instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
