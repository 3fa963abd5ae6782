/*
 * Sets CouponCenterActivity's presenter for Dagger. create and the constructor only store the
 * provider. Each injectMembers call takes a presenter from that provider and passes it, with the
 * activity, to the base activity's presenter-injection helper.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.CouponCenterPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponCenterActivity_MembersInjector implements MembersInjector<CouponCenterActivity> {
  private final Provider<CouponCenterPresenter> mPresenterProvider;

  public CouponCenterActivity_MembersInjector(Provider<CouponCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CouponCenterActivity> create(
      Provider<CouponCenterPresenter> mPresenterProvider) {
    return new CouponCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CouponCenterActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
