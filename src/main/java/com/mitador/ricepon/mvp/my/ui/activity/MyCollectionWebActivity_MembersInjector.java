/*
 * Supplies a MyCollectionWebActivity with its presenter. The provider given to the constructor, or
 * to the create factory, is stored, and injectMembers asks it for a presenter and hands it to the
 * base activity injector.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.MyCollectionWebPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCollectionWebActivity_MembersInjector implements MembersInjector<MyCollectionWebActivity> {

  /**
   * Final and set once, so every injection draws from this provider.
   */
  private final Provider<MyCollectionWebPresenter> mPresenterProvider;

  public MyCollectionWebActivity_MembersInjector(Provider<MyCollectionWebPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCollectionWebActivity> create(
      Provider<MyCollectionWebPresenter> mPresenterProvider) {
    return new MyCollectionWebActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCollectionWebActivity instance) {
    // The provider is queried on each call rather than once up front.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
