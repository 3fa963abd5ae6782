/*
 * Gives a FetchSelfFoodActivity its presenter. create wraps a presenter provider, and
 * injectMembers takes one presenter from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter to fill the activity's presenter field.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import com.mitador.ricepon.mvp.takefood.presenter.FetchSelfFoodPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchSelfFoodActivity_MembersInjector implements MembersInjector<FetchSelfFoodActivity> {
  private final Provider<FetchSelfFoodPresenter> mPresenterProvider;

  public FetchSelfFoodActivity_MembersInjector(Provider<FetchSelfFoodPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FetchSelfFoodActivity> create(
      Provider<FetchSelfFoodPresenter> mPresenterProvider) {
    return new FetchSelfFoodActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FetchSelfFoodActivity instance) {
    // Every injectMembers call asks the provider again, and this class keeps no presenter of its
    // own.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
