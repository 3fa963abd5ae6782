/*
 * Implements Dagger's MembersInjector for ForgetPwdActivity. It keeps a Provider of
 * ForgetPwdPresenter, and each injectMembers call takes a fresh get() from it and passes the
 * result to BaseActivity_MembersInjector.injectMPresenter for the instance. create is a static
 * factory that does the same as the constructor.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import com.mitador.ricepon.mvp.login.presenter.ForgetPwdPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPwdActivity_MembersInjector implements MembersInjector<ForgetPwdActivity> {
  private final Provider<ForgetPwdPresenter> mPresenterProvider;

  public ForgetPwdActivity_MembersInjector(Provider<ForgetPwdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetPwdActivity> create(
      Provider<ForgetPwdPresenter> mPresenterProvider) {
    return new ForgetPwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
