/*
 * Supplies CompletePersonalDataActivity's presenter during Dagger injection: the activity
 * component calls injectMembers, which takes a fresh value from the provider and hands it to the
 * base activity's injector.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import com.mitador.ricepon.mvp.login.presenter.CompletePersonalDataPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompletePersonalDataActivity_MembersInjector implements MembersInjector<CompletePersonalDataActivity> {
  private final Provider<CompletePersonalDataPresenter> mPresenterProvider;

  public CompletePersonalDataActivity_MembersInjector(
      Provider<CompletePersonalDataPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompletePersonalDataActivity> create(
      Provider<CompletePersonalDataPresenter> mPresenterProvider) {
    return new CompletePersonalDataActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CompletePersonalDataActivity instance) {
    // Assigns the presenter through BaseActivity's injector, because mPresenter is declared in
    // that base class.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
