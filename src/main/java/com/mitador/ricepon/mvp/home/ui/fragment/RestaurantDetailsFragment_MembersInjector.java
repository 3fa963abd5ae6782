/*
 * Lets Dagger put a RestaurantDetailsPresenter into a RestaurantDetailsFragment. The constructor
 * or the create factory stores the provider. On each injectMembers call the provider is asked for
 * a presenter, which BaseFragment_MembersInjector.injectMPresenter assigns to the fragment's
 * presenter field before the fragment uses mPresenter.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import com.mitador.ricepon.mvp.home.presenter.RestaurantDetailsPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class RestaurantDetailsFragment_MembersInjector implements MembersInjector<RestaurantDetailsFragment> {
  private final Provider<RestaurantDetailsPresenter> mPresenterProvider;

  public RestaurantDetailsFragment_MembersInjector(
      Provider<RestaurantDetailsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RestaurantDetailsFragment> create(
      Provider<RestaurantDetailsPresenter> mPresenterProvider) {
    return new RestaurantDetailsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RestaurantDetailsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
