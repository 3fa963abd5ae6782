/*
 * Sets a FoodFineItemActivity's presenter: create wraps a provider, and each injectMembers call
 * takes a presenter from it and passes it to the base activity injector.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import com.mitador.ricepon.mvp.home.presenter.FoodFineItemPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodFineItemActivity_MembersInjector implements MembersInjector<FoodFineItemActivity> {
  private final Provider<FoodFineItemPresenter> mPresenterProvider;

  public FoodFineItemActivity_MembersInjector(Provider<FoodFineItemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FoodFineItemActivity> create(
      Provider<FoodFineItemPresenter> mPresenterProvider) {
    return new FoodFineItemActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FoodFineItemActivity instance) {
    // get is called on every injection; whether it returns the same presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
