/*
 * Gives a TakeFoodInfoActivity its presenter. create wraps a presenter provider, and injectMembers
 * takes one presenter from it and passes it to BaseActivity_MembersInjector.injectMPresenter to
 * fill the activity's presenter field.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import com.mitador.ricepon.mvp.takefood.presenter.TakeFoodInfoPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeFoodInfoActivity_MembersInjector implements MembersInjector<TakeFoodInfoActivity> {
  private final Provider<TakeFoodInfoPresenter> mPresenterProvider;

  public TakeFoodInfoActivity_MembersInjector(Provider<TakeFoodInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TakeFoodInfoActivity> create(
      Provider<TakeFoodInfoPresenter> mPresenterProvider) {
    return new TakeFoodInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TakeFoodInfoActivity instance) {
    // The provider is asked again on every injectMembers call, and this class keeps no presenter
    // of its own.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
