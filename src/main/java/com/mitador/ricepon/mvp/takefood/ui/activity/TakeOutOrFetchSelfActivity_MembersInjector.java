/*
 * Gives TakeOutOrFetchSelfActivity its presenter by asking the stored Provider for an instance and
 * writing it through the base activity's injector. Each injectMembers call asks the provider once,
 * so whether activities share a presenter depends on how the provider is scoped.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import com.mitador.ricepon.mvp.takefood.presenter.TakeOutOrFetchSelfPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeOutOrFetchSelfActivity_MembersInjector
    implements MembersInjector<TakeOutOrFetchSelfActivity> {
  private final Provider<TakeOutOrFetchSelfPresenter> mPresenterProvider;

  public TakeOutOrFetchSelfActivity_MembersInjector(
      Provider<TakeOutOrFetchSelfPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TakeOutOrFetchSelfActivity> create(
      Provider<TakeOutOrFetchSelfPresenter> mPresenterProvider) {
    return new TakeOutOrFetchSelfActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TakeOutOrFetchSelfActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
