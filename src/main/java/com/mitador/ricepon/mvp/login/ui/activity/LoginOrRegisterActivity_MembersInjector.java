/*
 * Implements Dagger's MembersInjector for LoginOrRegisterActivity in the same way. It holds a
 * Provider of LoginOrRegisterPresenter and, on each injectMembers call, asks the provider for a
 * presenter and hands it with the instance to BaseActivity_MembersInjector.injectMPresenter. The
 * static create wraps the constructor.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import com.mitador.ricepon.mvp.login.presenter.LoginOrRegisterPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOrRegisterActivity_MembersInjector implements MembersInjector<LoginOrRegisterActivity> {
  private final Provider<LoginOrRegisterPresenter> mPresenterProvider;

  public LoginOrRegisterActivity_MembersInjector(
      Provider<LoginOrRegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginOrRegisterActivity> create(
      Provider<LoginOrRegisterPresenter> mPresenterProvider) {
    return new LoginOrRegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(LoginOrRegisterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
