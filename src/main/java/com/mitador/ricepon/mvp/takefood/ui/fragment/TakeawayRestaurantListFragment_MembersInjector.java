/*
 * Fills the fragment's two injected members: the presenter through the base fragment's injector,
 * and the error handler by writing the package-visible field directly. Both come from the
 * Providers kept at construction, and each injectMembers call asks them for a value, which is then
 * assigned to the given fragment.
 */
package com.mitador.ricepon.mvp.takefood.ui.fragment;

import com.mitador.ricepon.mvp.takefood.presenter.TakeawayRestaurantListPresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TakeawayRestaurantListFragment_MembersInjector implements MembersInjector<TakeawayRestaurantListFragment> {
  private final Provider<TakeawayRestaurantListPresenter> mPresenterProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  public TakeawayRestaurantListFragment_MembersInjector(
      Provider<TakeawayRestaurantListPresenter> mPresenterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
  }

  public static MembersInjector<TakeawayRestaurantListFragment> create(
      Provider<TakeawayRestaurantListPresenter> mPresenterProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider) {
    return new TakeawayRestaurantListFragment_MembersInjector(mPresenterProvider, mErrorHandlerProvider);
  }

  @Override
  public void injectMembers(TakeawayRestaurantListFragment instance) {
    // The presenter goes in through BaseFragment_MembersInjector because the field lives in the
    // base class, not in this fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
  }

  public static void injectMErrorHandler(TakeawayRestaurantListFragment instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }
}
