/*
 * Gives a MyBookSeatWebActivity its presenter. The provider is kept from the constructor or from
 * the create factory, and injectMembers fetches a presenter from it and passes it to the base
 * activity injector's injectMPresenter.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.MyBookSeatWebPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBookSeatWebActivity_MembersInjector implements MembersInjector<MyBookSeatWebActivity> {

  /**
   * Set once in the constructor and read only by injectMembers.
   */
  private final Provider<MyBookSeatWebPresenter> mPresenterProvider;

  public MyBookSeatWebActivity_MembersInjector(Provider<MyBookSeatWebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyBookSeatWebActivity> create(
      Provider<MyBookSeatWebPresenter> mPresenterProvider) {
    return new MyBookSeatWebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyBookSeatWebActivity instance) {
    // get() runs on each call, so every injection asks the provider anew.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
