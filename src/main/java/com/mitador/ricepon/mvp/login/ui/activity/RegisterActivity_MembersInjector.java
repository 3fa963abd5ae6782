/*
 * Supplies RegisterActivity's presenter. create wraps a Provider, and each injectMembers call
 * takes one RegisterPresenter from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import com.mitador.ricepon.mvp.login.presenter.RegisterPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  /**
   * It keeps the provider, not a presenter, so get runs only when an activity instance is
   * injected.
   */
  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
