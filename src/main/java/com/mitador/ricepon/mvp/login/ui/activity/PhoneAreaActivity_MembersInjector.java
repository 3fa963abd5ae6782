/*
 * Supplies PhoneAreaActivity's presenter. create wraps a Provider, and each injectMembers call
 * takes one PhoneAreaPresenter from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import com.mitador.ricepon.mvp.login.presenter.PhoneAreaPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneAreaActivity_MembersInjector implements MembersInjector<PhoneAreaActivity> {
  private final Provider<PhoneAreaPresenter> mPresenterProvider;

  public PhoneAreaActivity_MembersInjector(Provider<PhoneAreaPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PhoneAreaActivity> create(
      Provider<PhoneAreaPresenter> mPresenterProvider) {
    return new PhoneAreaActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PhoneAreaActivity instance) {
    // get is called on every injection. Whether two activities share a presenter depends on the
    // provider's scope, not on this class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
