/*
 * Supplies FoodKindActivity's presenter: create wraps a Provider, and each injectMembers call
 * takes one presenter from it and stores it into mPresenter through the base activity's injector.
 * The component's inject(this) in setupActivityComponent relies on this class.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import com.mitador.ricepon.mvp.home.presenter.FoodKindPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodKindActivity_MembersInjector implements MembersInjector<FoodKindActivity> {
  private final Provider<FoodKindPresenter> mPresenterProvider;

  public FoodKindActivity_MembersInjector(Provider<FoodKindPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FoodKindActivity> create(
      Provider<FoodKindPresenter> mPresenterProvider) {
    return new FoodKindActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FoodKindActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
