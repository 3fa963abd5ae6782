/*
 * Injects OrderDetailWebActivity's presenter. create wraps a Provider, and injectMembers takes one
 * presenter from it and passes it with the instance to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.OrderDetailWebPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 需要通过 Dagger 注入
 */
public final class OrderDetailWebActivity_MembersInjector implements MembersInjector<OrderDetailWebActivity> {
  private final Provider<OrderDetailWebPresenter> mPresenterProvider;

  public OrderDetailWebActivity_MembersInjector(Provider<OrderDetailWebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<OrderDetailWebActivity> create(
      Provider<OrderDetailWebPresenter> mPresenterProvider) {
    return new OrderDetailWebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(OrderDetailWebActivity instance) {
    // get runs on every injection, so whether activities share a presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
