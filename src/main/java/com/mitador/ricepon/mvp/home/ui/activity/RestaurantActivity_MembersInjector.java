/*
 * Supplies RestaurantActivity's presenter: create wraps a Provider of RestaurantPresenter, and
 * each injectMembers call takes one presenter from it and stores it into mPresenter through the
 * base activity's injector, so the activity can use its presenter only after injection has run.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import com.mitador.ricepon.mvp.home.presenter.RestaurantPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantActivity_MembersInjector implements MembersInjector<RestaurantActivity> {
  private final Provider<RestaurantPresenter> mPresenterProvider;

  public RestaurantActivity_MembersInjector(Provider<RestaurantPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RestaurantActivity> create(
      Provider<RestaurantPresenter> mPresenterProvider) {
    return new RestaurantActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RestaurantActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
