/*
 * Gives a MyCouponWebActivity its presenter. create wraps the constructor, which keeps the
 * provider, and injectMembers takes a presenter from that provider and passes it to the base
 * activity injector's injectMPresenter.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.MyCouponWebActivityPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCouponWebActivity_MembersInjector implements MembersInjector<MyCouponWebActivity> {

  /**
   * Stored once and read only when injectMembers runs.
   */
  private final Provider<MyCouponWebActivityPresenter> mPresenterProvider;

  public MyCouponWebActivity_MembersInjector(
      Provider<MyCouponWebActivityPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCouponWebActivity> create(
      Provider<MyCouponWebActivityPresenter> mPresenterProvider) {
    return new MyCouponWebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCouponWebActivity instance) {
    // A presenter is requested from the provider on every injection.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
