/*
 * Applies the same injection scheme to OnlinePaymentActivity: it holds a Provider of that screen's
 * presenter, and injectMembers takes one presenter from it and passes it to the base activity
 * injector, which sets mPresenter. create only wraps the constructor.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.OnlinePaymentPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlinePaymentActivity_MembersInjector implements MembersInjector<OnlinePaymentActivity> {
  /**
   * A provider is held rather than a presenter, so the presenter is obtained only when
   * injectMembers calls get().
   */
  private final Provider<OnlinePaymentPresenter> mPresenterProvider;

  public OnlinePaymentActivity_MembersInjector(
      Provider<OnlinePaymentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OnlinePaymentActivity> create(
      Provider<OnlinePaymentPresenter> mPresenterProvider) {
    return new OnlinePaymentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OnlinePaymentActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
